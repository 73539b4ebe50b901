/*
 * A singleton event with no alternate names and no behavior. Its list names FIREBASE and ADJUST
 * rather than POSTHOG.
 */
package ru.mibetec.model.analytics.events;

import kotlin.collections.CollectionsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Первая смена завершена
 */
public final class FirstShiftCompleted extends Event {

    public static final FirstShiftCompleted INSTANCE = new FirstShiftCompleted();

    private FirstShiftCompleted() {
        super(
                "first_shift_completed",
                null,
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.ADJUST
                )
        );
    }
}
