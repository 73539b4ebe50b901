/*
 * An event built once per launch with a flag. It gives no per-system name map and no behavior, and
 * its list names only FIREBASE and POSTHOG.
 */
package ru.mibetec.model.analytics.events;

import kotlin.collections.CollectionsKt;
import ru.mibetec.model.analytics.AnalyticsParam;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * User launched the application
 */
public final class CourierAppLaunched extends Event {

    /**
     * Sent under the key is_first_launch; the caller decides the value, and this class never
     * changes it.
     */
    @AnalyticsParam("is_first_launch")
    private final boolean firstLaunch;

    public CourierAppLaunched(boolean isFirstLaunch) {
        super(
                "courier_app_launched",
                null,
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
        this.firstLaunch = isFirstLaunch;
    }

    public final boolean isFirstLaunch() {
        return firstLaunch;
    }
}
