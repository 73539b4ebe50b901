/*
 * A singleton event with a fixed name, no per-system name map, SINGLE behavior and three target
 * systems.
 */
package ru.mibetec.model.analytics.events;

import kotlin.collections.CollectionsKt;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * One-time event
 * <p>
 * The courier was approved for the first time.
 */
public final class Approved extends Event {

    public static final Approved INSTANCE = new Approved();

    private Approved() {
        // The null second argument supplies no alternate names, and the list names FIREBASE,
        // FACEBOOK and ADJUST as the systems.
        super(
                "approved",
                null,
                Behavior.SINGLE,
                CollectionsKt.listOf(
                        AnalyticsSystemType.FIREBASE,
                        AnalyticsSystemType.FACEBOOK,
                        AnalyticsSystemType.ADJUST
                )
        );
    }
}
