/*
 * A singleton event that hands only its name to Event and adds no parameters or per-system
 * settings.
 */
package ru.mibetec.model.analytics.events;

/**
 * Выключение группировки заказов
 */
public final class OrdersClusterizationDisabled extends Event {

    public static final OrdersClusterizationDisabled INSTANCE = new OrdersClusterizationDisabled();

    private OrdersClusterizationDisabled() {
        super("orders_clusterization_disabled");
    }
}
