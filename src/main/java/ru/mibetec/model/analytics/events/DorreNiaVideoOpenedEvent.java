package ru.mibetec.model.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.mibetec.model.analytics.systems.AnalyticsSystemType;

/**
 * Stateless singleton posted as dorreNiaVideo_opened to Firebase and PostHog. The map
 * gives PostHog the name courier_dorreNiaVideo_opened instead.
 */
public final class DorreNiaVideoOpenedEvent extends Event {
    public static final DorreNiaVideoOpenedEvent INSTANCE = new DorreNiaVideoOpenedEvent();

    private DorreNiaVideoOpenedEvent() {
        super("dorreNiaVideo_opened",
                MapsKt.mapOf(TuplesKt.to(AnalyticsSystemType.POSTHOG, "courier_dorreNiaVideo_opened")), Event.Behavior.REPEATABLE,
                kotlin.collections.CollectionsKt.listOf(new AnalyticsSystemType[]{AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG}));
    }
}
