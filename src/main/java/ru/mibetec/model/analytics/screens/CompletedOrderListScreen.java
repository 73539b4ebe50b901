/*
 * Stateless singleton screen passing order_list and order_list_completed, the first shared with
 * other order list screens.
 */
package ru.mibetec.model.analytics.screens;

public final class CompletedOrderListScreen extends Screen {
    public static final CompletedOrderListScreen INSTANCE = new CompletedOrderListScreen();

    private CompletedOrderListScreen() {
        super("order_list", "order_list_completed");
    }
}
