/*
 * A singleton event whose POSTHOG name is courier_surgeIndicator_shown, not its snake-case base
 * name surge_indicator_shown.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Показ surge индикатора
 */
public final class SurgeIndicatorShown extends Event {

    public static final SurgeIndicatorShown INSTANCE = new SurgeIndicatorShown();

    private SurgeIndicatorShown() {
        // The listed systems are POSTHOG and FIREBASE, and the null behavior leaves that setting
        // unset.
        super(
                "surge_indicator_shown",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_surgeIndicator_shown")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.POSTHOG,
                        AnalyticsSystemType.FIREBASE
                )
        );
    }
}
