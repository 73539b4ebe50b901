/*
 * Stateless singleton screen passing order_list and order_list_available_on_map, so it shares
 * order_list with the list screens.
 */
package ru.mibetec.model.analytics.screens;

public final class AvailableOrderMapScreen extends Screen {
    public static final AvailableOrderMapScreen INSTANCE = new AvailableOrderMapScreen();

    private AvailableOrderMapScreen() {
        super("order_list", "order_list_available_on_map");
    }
}
