/*
 * A singleton event whose POSTHOG name is its base name with a courier_ prefix. It lists FIREBASE
 * and POSTHOG as its systems.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Прохождение каптчи без ошибок
 */
public final class CaptchaCompleted extends Event {

    public static final CaptchaCompleted INSTANCE = new CaptchaCompleted();

    private CaptchaCompleted() {
        // The null third argument sets no behavior, unlike the events that pass Behavior.SINGLE.
        super(
                "captcha_completed",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_captcha_completed")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
