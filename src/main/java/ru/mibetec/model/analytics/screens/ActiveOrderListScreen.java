/*
 * Stateless singleton screen whose constructor passes order_list and order_list_active, the first
 * shared with the other order list screens.
 */
package ru.mibetec.model.analytics.screens;

public final class ActiveOrderListScreen extends Screen {
    public static final ActiveOrderListScreen INSTANCE = new ActiveOrderListScreen();

    private ActiveOrderListScreen() {
        super("order_list", "order_list_active");
    }
}
