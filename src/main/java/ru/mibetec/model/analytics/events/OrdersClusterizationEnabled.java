/*
 * A singleton event that hands only its name to Event and adds no parameters or per-system
 * settings.
 */
package ru.mibetec.model.analytics.events;

/**
 * Включение группировки заказов
 */
public final class OrdersClusterizationEnabled extends Event {

    public static final OrdersClusterizationEnabled INSTANCE = new OrdersClusterizationEnabled();

    private OrdersClusterizationEnabled() {
        super("orders_clusterization_enabled");
    }
}
