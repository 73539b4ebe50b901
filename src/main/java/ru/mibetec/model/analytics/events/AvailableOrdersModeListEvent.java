/*
 * Stateless singleton event named available_orders_mode_list; the private constructor means
 * INSTANCE is its only object, and it targets PostHog and Firebase with REPEATABLE behavior.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

public final class AvailableOrdersModeListEvent extends Event {
    public static final AvailableOrdersModeListEvent INSTANCE = new AvailableOrdersModeListEvent();

    private AvailableOrdersModeListEvent() {
        // The map gives PostHog the name courier_availableOrders_mode_list_selected; Firebase has
        // no entry in the map.
        super("available_orders_mode_list", MapsKt.mapOf(TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_availableOrders_mode_list_selected")), Event.Behavior.REPEATABLE,
                kotlin.collections.CollectionsKt.listOf(new AnalyticsSystemType[]{AnalyticsSystemType.POSTHOG, AnalyticsSystemType.FIREBASE}));
    }
}
