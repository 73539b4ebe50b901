/*
 * Declares the destinations a push can lead to, one method per screen or state. Each method also
 * takes the shared display parameters that describe the notification itself. An implementation
 * decides how each destination is built and shown.
 */
package com.zenberel.delivery.notifications.push_services

import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.profile.ProfilePath
import ru.mibetec.model.analytics.events.PushEvents.PushAnalyticsData

interface PushNavigator {
    fun openOrderDetails(orderId: String,
                         orderName: String,
                         parameters: NotificationParameters)

    fun openNotifications(notification: Notification,
                          parameters: NotificationParameters)

    fun openMessage(message: String,
                    parameters: NotificationParameters)

    fun openMain(parameters: NotificationParameters)

    fun openOrderBatch(orderBatchId: Long, parameters: NotificationParameters)
    /**
     * Both ids may be null, and the interface does not say which one wins when both are given.
     */
    fun openTimeslots(timeslotId: Long?, contractId: Long?, parameters: NotificationParameters)

    fun openHome(parameters: NotificationParameters)

    fun openProfile(path: ProfilePath, parameters: NotificationParameters)

    fun openPridaRo(message: String,
                          parameters: NotificationParameters)

    fun openWaitingPage(parameters: NotificationParameters)

    fun openProfileRoot(parameters: NotificationParameters)

    fun openCancellation(cancellationMessage: CancellationMessage,
                         parameters: NotificationParameters)

    fun openRouteTab(isRouteTab: Boolean, parameters: NotificationParameters)

    /**
     * Holds the text and the channel used to display the notification. pushAnalyticsData is
     * nullable, and null means this push has no analytics payload.
     */
    data class NotificationParameters(val title: String, val message: String,
                                      val channel: AppNotificationChannel,
                                      val pushAnalyticsData: PushAnalyticsData?)
}
