/*
 * A singleton event with no alternate names that uses Behavior.SINGLE. Its list names FIREBASE and
 * POSTHOG as the systems.
 */
package ru.mibetec.model.analytics.events;

import kotlin.collections.CollectionsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * One-time event
 * <p>
 * The courier visited the app for the first time.
 */
public final class CourierFirstVisit extends Event {

    public static final CourierFirstVisit INSTANCE = new CourierFirstVisit();

    private CourierFirstVisit() {
        super(
                "courier_first_visit",
                null,
                Behavior.SINGLE,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.POSTHOG
                )
        );
    }
}
