/*
 * Stateless singleton event named orders_layer_enabled, with REPEATABLE behavior and targets
 * PostHog and Firebase.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

public final class OrdersLayerEnabledEvent extends Event {
    public static final OrdersLayerEnabledEvent INSTANCE = new OrdersLayerEnabledEvent();

    private OrdersLayerEnabledEvent() {
        // PostHog receives the name courier_availableOrders_ordersLayer_enabled; Firebase has no
        // map entry.
        super("orders_layer_enabled",
                MapsKt.mapOf(TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_availableOrders_ordersLayer_enabled")), Event.Behavior.REPEATABLE,
                kotlin.collections.CollectionsKt.listOf(new AnalyticsSystemType[]{AnalyticsSystemType.POSTHOG, AnalyticsSystemType.FIREBASE}));
    }
}
