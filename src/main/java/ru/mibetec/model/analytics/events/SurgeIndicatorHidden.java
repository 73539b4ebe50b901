/*
 * A singleton event whose POSTHOG name is courier_surgeIndicator_hidden, a camel-case form that
 * differs from the base name surge_indicator_hidden.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Скрытие surge индикатора
 */
public final class SurgeIndicatorHidden extends Event {

    public static final SurgeIndicatorHidden INSTANCE = new SurgeIndicatorHidden();

    private SurgeIndicatorHidden() {
        // POSTHOG comes first in the systems list, and no behavior is set.
        super(
                "surge_indicator_hidden",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_surgeIndicator_hidden")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.POSTHOG,
                        AnalyticsSystemType.FIREBASE
                )
        );
    }
}
