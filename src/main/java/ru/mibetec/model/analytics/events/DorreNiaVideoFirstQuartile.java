/*
 * A singleton event sent under its base name in general but under a courier_-prefixed name for
 * POSTHOG.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Проигрывание видео по регистрации дошло до первой четверти
 */
public final class DorreNiaVideoFirstQuartile extends Event {

    public static final DorreNiaVideoFirstQuartile INSTANCE = new DorreNiaVideoFirstQuartile();

    private DorreNiaVideoFirstQuartile() {
        // The mixed-case segment dorreNiaVideo appears in both names exactly as written, so a
        // lookup by name must match that case. The null behavior leaves it unset, and the systems
        // are FIREBASE and POSTHOG.
        super(
                "dorreNiaVideo_first_quartile",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_dorreNiaVideo_first_quartile")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
