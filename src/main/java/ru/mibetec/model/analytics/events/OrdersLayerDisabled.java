/*
 * A singleton event whose POSTHOG name, courier_availableOrders_ordersLayer_disabled, differs in
 * both wording and case from the base name.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Отключение слоя заказов
 */
public final class OrdersLayerDisabled extends Event {

    public static final OrdersLayerDisabled INSTANCE = new OrdersLayerDisabled();

    private OrdersLayerDisabled() {
        // This list puts POSTHOG before FIREBASE, the reverse of several other events; no behavior
        // is set.
        super(
                "orders_layer_disabled",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_availableOrders_ordersLayer_disabled")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.POSTHOG,
                        AnalyticsSystemType.FIREBASE
                )
        );
    }
}
