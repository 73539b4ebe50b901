/*
 * Receipt of an order popup push, with the push id, nullable order and batch ids so either may be
 * absent, an on-time flag, and the server send, client receipt and client answer times. A device
 * snapshot is added too: signal level and source, battery level, and the time that snapshot was
 * taken.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.DateTime
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * signalSource takes any enum, so the type of its value is not fixed by this class.
 */
class OrderPopupPushReceivedEvent(
    @AnalyticsParam("push_id") val popupId: String,
    @AnalyticsParam("order_id") val orderId: String?,
    @AnalyticsParam("order_batch_id") val orderBatchId: String?,
    @AnalyticsParam("is_popup_received_ontime") val isPopupReceivedOntime: Boolean,
    @AnalyticsParam("server_sent_time") val sentDateTime: DateTime,
    @AnalyticsParam("client_received_time") val clientReceivedDateTime: DateTime,
    @AnalyticsParam("client_sent_answer_time") val clientSentAnswerDateTime: DateTime,
    @AnalyticsParam("signal_level") val signalLevel: Int,
    @AnalyticsParam("signal_source") val signalSource: Enum<*>,
    @AnalyticsParam("battery_level") val batteryLevel: Int,
    @AnalyticsParam("device_state_datetime") val deviceStateDateTime: DateTime,
) : Event("order_popup_push_received")
