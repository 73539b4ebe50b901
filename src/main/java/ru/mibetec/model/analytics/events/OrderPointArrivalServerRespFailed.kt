/*
 * Reports a failed server response for arrival at an order point. It carries the order and point
 * ids, the point index and the ApiErrorCode. It also carries a location snapshot: distance, age in
 * seconds, courier latitude and longitude, and accuracy. The systems list keeps Event's default.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointArrivalServerRespFailed(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("point_id") val pointId: String,
    @AnalyticsParam("index") val index: Int,
    @AnalyticsParam("error") val error: ApiErrorCode,
    @AnalyticsParam("location_distance") val locationDistance: Float,
    @AnalyticsParam("location_age_seconds") val locationAgeSeconds: Long,
    @AnalyticsParam("courier_lat") val courierLat: Double,
    @AnalyticsParam("courier_lon") val courierLon: Double,
    @AnalyticsParam("location_accuracy") val locationAccuracy: Float,
) : Event(name = "order_point_arrival_server_resp_failed")
