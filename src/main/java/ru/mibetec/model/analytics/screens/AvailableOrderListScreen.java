/*
 * Stateless singleton screen passing order_list and order_list_available, sharing order_list with
 * the active and completed list screens.
 */
package ru.mibetec.model.analytics.screens;

public final class AvailableOrderListScreen extends Screen {
    public static final AvailableOrderListScreen INSTANCE = new AvailableOrderListScreen();

    private AvailableOrderListScreen() {
        super("order_list", "order_list_available");
    }
}
