package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Stateless singleton posted as dorreNiaVideo_completed to Firebase and PostHog. The
 * map gives PostHog a different name, courier_dorreNiaVideo_playback_completed.
 */
public final class DorreNiaVideoCompletedEvent extends Event {
    public static final DorreNiaVideoCompletedEvent INSTANCE = new DorreNiaVideoCompletedEvent();

    private DorreNiaVideoCompletedEvent() {
        super("dorreNiaVideo_completed",
                MapsKt.mapOf(TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_dorreNiaVideo_playback_completed")),
                Event.Behavior.REPEATABLE, kotlin.collections.CollectionsKt.listOf(new AnalyticsSystemType[]{AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG}));
    }
}
