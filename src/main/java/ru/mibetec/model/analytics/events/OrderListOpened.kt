/*
 * Reports that an order list of a given type was opened, with the courier's working status, to
 * Firebase and PostHog, paired for PostHog with "courier_orderList_opened". It is the only event
 * in these files that passes a behavior, Event.Behavior.SINGLE, whose effect Event decides.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderListOpened(
    @AnalyticsParam(value = "type") val orderType: OrderEvents.OrderType,
    @AnalyticsParam(value = "user_working_status") val workingStatus: ProfileEvents.WorkingStatus
) : Event(
    name = "order_list_opened",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_orderList_opened"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    ),
    behavior = Event.Behavior.SINGLE
)
