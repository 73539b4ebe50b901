/*
 * A singleton event sent under the base name surge_indicator_pressed in general but as
 * courier_surgeIndicator_pressed for POSTHOG.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Клик на surge индикатор
 */
public final class SurgeIndicatorPressed extends Event {

    public static final SurgeIndicatorPressed INSTANCE = new SurgeIndicatorPressed();

    private SurgeIndicatorPressed() {
        // No behavior is set, and the listed systems are POSTHOG then FIREBASE.
        super(
                "surge_indicator_pressed",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_surgeIndicator_pressed")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.POSTHOG,
                        AnalyticsSystemType.FIREBASE
                )
        );
    }
}
