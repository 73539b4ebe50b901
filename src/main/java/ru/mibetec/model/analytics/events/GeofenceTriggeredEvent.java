/*
 * Event carrying the measurements of one geofence trigger, created fresh for each trigger rather
 * than as a singleton; its three fields are tagged with @AnalyticsParam keys, and it targets
 * Firebase only, with no per-system name overrides.
 */
package ru.mibetec.model.analytics.events;

import ru.mibetec.model.analytics.AnalyticsParam;
import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

public final class GeofenceTriggeredEvent extends Event {
    @AnalyticsParam("is_useful")
    private final boolean isUseful;

    /**
     * Boxed Integer, so null is allowed here, unlike the primitive isUseful.
     */
    @AnalyticsParam("distance_from_previous_location_meters")
    private final Integer distanceFromPreviousLocationMeters;

    /**
     * Boxed Long, so null is allowed; the key states the unit as seconds.
     */
    @AnalyticsParam("time_since_previous_location_seconds")
    private final Long timeSincePreviousLocationSeconds;

    public GeofenceTriggeredEvent(boolean isUseful, Integer distanceFromPreviousLocationMeters, Long timeSincePreviousLocationSeconds) {
        // An empty name map and a one-element list, so Firebase is the only target system.
        super("geofence_triggered", kotlin.collections.MapsKt.emptyMap(), Event.Behavior.REPEATABLE, kotlin.collections.CollectionsKt.listOf(AnalyticsSystemType.FIREBASE));
        this.isUseful = isUseful;
        this.distanceFromPreviousLocationMeters = distanceFromPreviousLocationMeters;
        this.timeSincePreviousLocationSeconds = timeSincePreviousLocationSeconds;
    }

    public final Long getTimeSincePreviousLocationSeconds() {
        return this.timeSincePreviousLocationSeconds;
    }

    public final boolean isUseful() {
        return this.isUseful;
    }

    public final Integer getDistanceFromPreviousLocationMeters() {
        return this.distanceFromPreviousLocationMeters;
    }
}
