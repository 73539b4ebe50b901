/*
 * A singleton event with no alternate names and no behavior. Its list names FIREBASE and ADJUST,
 * so POSTHOG is not among its systems.
 */
package ru.mibetec.model.analytics.events;

import kotlin.collections.CollectionsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Пятая смена завершена
 */
public final class FifthShiftCompleted extends Event {

    public static final FifthShiftCompleted INSTANCE = new FifthShiftCompleted();

    private FifthShiftCompleted() {
        super(
                "fifth_shift_completed",
                null,
                null,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.ADJUST
                )
        );
    }
}
