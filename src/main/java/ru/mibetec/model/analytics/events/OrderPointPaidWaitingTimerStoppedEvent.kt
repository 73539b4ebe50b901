/*
 * Describes the analytics event sent when a paid waiting timer stops at an order point, named
 * "order_point_paid_waiting_timer_stopped". Each constructor property carries its analytics
 * parameter name through @AnalyticsParam. Distance, the courier and address coordinates, and the
 * address are nullable. The secondary constructor builds the geolocation-turned-off case, in which
 * all of them are null.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.DateTime
import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointPaidWaitingTimerStoppedEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("point_id") val pointId: String,
    @AnalyticsParam("reason") val reason: PaidWaitingTimerStoppedReason,
    @AnalyticsParam("distance") val distance: Double?,
    @AnalyticsParam("courier_lat") val courierLat: Double?,
    @AnalyticsParam("courier_lon") val courierLon: Double?,
    @AnalyticsParam("address") val address: String?,
    @AnalyticsParam("address_lat") val addressLat: Double?,
    @AnalyticsParam("address_lon") val addressLon: Double?,
    @AnalyticsParam("free_waiting_seconds") val freeWaitingSeconds: Int,
    @AnalyticsParam("paid_waiting_seconds") val paidWaitingSeconds: Int,
    @AnalyticsParam("timer_stop_datetime") val timerStopDateTime: DateTime,
    @AnalyticsParam("arrival_datetime") val arrivalDateTime: DateTime
) : Event("order_point_paid_waiting_timer_stopped") {
    /**
     * Fixes the reason to GEOLOCATION_TURNED_OFF and leaves distance, both coordinate pairs and
     * the address null, so callers pass only the identifiers, the two waiting durations and the
     * two timestamps.
     */
    constructor(
        orderId: String,
        pointId: String,
        freeWaitingSeconds: Int,
        paidWaitingSeconds: Int,
        timerStopDateTime: DateTime,
        arrivalDateTime: DateTime,
    ) : this(
        orderId = orderId,
        pointId = pointId,
        reason = PaidWaitingTimerStoppedReason.GEOLOCATION_TURNED_OFF,
        distance = null,
        courierLat = null,
        courierLon = null,
        address = null,
        addressLat = null,
        addressLon = null,
        freeWaitingSeconds = freeWaitingSeconds,
        paidWaitingSeconds = paidWaitingSeconds,
        timerStopDateTime = timerStopDateTime,
        arrivalDateTime = arrivalDateTime
    )
}
