/*
 * A singleton event whose POSTHOG name adds a courier_ prefix to captcha_failed. It lists FIREBASE
 * and POSTHOG as its systems and sets no behavior.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Непрохождение каптчи
 */
public final class CaptchaFailed extends Event {

    public static final CaptchaFailed INSTANCE = new CaptchaFailed();

    private CaptchaFailed() {
        super(
                "captcha_failed",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_captcha_failed")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
