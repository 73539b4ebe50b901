/*
 * Stateless singleton event named available_orders_mode_map, the counterpart of the list mode
 * event, with the same REPEATABLE behavior and the same PostHog and Firebase targets.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

public final class AvailableOrdersModeMapEvent extends Event {
    public static final AvailableOrdersModeMapEvent INSTANCE = new AvailableOrdersModeMapEvent();

    private AvailableOrdersModeMapEvent() {
        // Only PostHog gets a different name, courier_availableOrders_mode_map_selected; Firebase
        // has no entry in the map.
        super("available_orders_mode_map", MapsKt.mapOf(TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_availableOrders_mode_map_selected")), Event.Behavior.REPEATABLE,
                kotlin.collections.CollectionsKt.listOf(new AnalyticsSystemType[]{AnalyticsSystemType.POSTHOG, AnalyticsSystemType.FIREBASE}));
    }

}
