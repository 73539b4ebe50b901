/*
 * Failed delayed check-in at an order point, carrying the order and point ids, the index and the
 * ApiErrorCode of the failure.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointCheckInDelayedFailedEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("point_id") val pointId: String,
    @AnalyticsParam("index") val index: Int,
    @AnalyticsParam("error") val error: ApiErrorCode,
) : Event("order_point_check_in_delayed_failed")
