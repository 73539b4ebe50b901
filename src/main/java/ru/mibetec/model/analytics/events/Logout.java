/*
 * A singleton event whose POSTHOG name, courier_logged_out, is not its base name logout with a
 * prefix. A search for one name will not find the other.
 */
package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Выход из профиля курьера
 */
public final class Logout extends Event {

    public static final Logout INSTANCE = new Logout();

    private Logout() {
        // No behavior is set, and the systems are FIREBASE and POSTHOG.
        super(
                "logout",
                MapsKt.mapOf(
                        TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_logged_out")
                ),
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
