/*
 * A singleton event whose POSTHOG name, courier_waitingPage_opened, says opened while the base
 * name says displayed.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Показ экрана отправки документов
 */
public final class WaitingPageDisplayed extends Event {

    public static final WaitingPageDisplayed INSTANCE = new WaitingPageDisplayed();

    private WaitingPageDisplayed() {
        // No behavior is set, and the systems are FIREBASE and POSTHOG.
        super(
                "waiting_page_displayed",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_waitingPage_opened")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
