/*
 * A singleton event whose POSTHOG name, courier_waitingPageConfirm_tapped, uses different words
 * from its base name waiting_page_send_docs_tap.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Клик кнопки отправки документов
 */
public final class WaitingPageSendDocsTap extends Event {

    public static final WaitingPageSendDocsTap INSTANCE = new WaitingPageSendDocsTap();

    private WaitingPageSendDocsTap() {
        // No behavior is set, and the systems listed are FIREBASE and POSTHOG.
        super(
                "waiting_page_send_docs_tap",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_waitingPageConfirm_tapped")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
