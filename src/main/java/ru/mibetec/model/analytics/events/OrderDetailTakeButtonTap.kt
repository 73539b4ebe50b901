/*
 * Analytics event for the take button on order details, with the order id plus an optional
 * analytics id and template code, listed for Firebase and PostHog with an alternative PostHog
 * name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.FIREBASE
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.POSTHOG

class OrderDetailTakeButtonTap(
    @AnalyticsParam("order_id")
    val orderId: String,
    @AnalyticsParam("analytics_id")
    val analyticsId: String?,
    @AnalyticsParam("template_code")
    val templateCode: String?,
): Event(
        "orderDetail_takeButton_tapped",
        alternativeNames = mapOf(
            POSTHOG to "courier_orderDetail_takeButton_tapped"
        ),
        systems = listOf(FIREBASE, POSTHOG),
    )
