/*
 * Turns each navigation request into an Android Intent for the matching screen and posts it as a
 * system notification, so tapping the notification opens that screen. Every open method builds its
 * own Intent and then calls sendNotification. sendNotification adds analytics when allowed and
 * hands the Intent to the NotificationShower. The context and the shower are set through
 * initialize, which must run before any open method.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.NotificationShower
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PushDisplayedEvent

class PushNotificationRouter : PushNavigator {

    /**
     * Declared lateinit, so any open method called before initialize throws
     * UninitializedPropertyAccessException when it reads this property.
     */
    lateinit var context: Context
    lateinit var notificationShowManager: NotificationShower


    /**
     * The analytics event is tracked and its data attached only when both checks pass. If the
     * channel is disabled in system settings, the notification is still passed to show, just
     * without analytics.
     */
    private fun sendNotification(i: Intent, parameters: PushNavigator.NotificationParameters) {
        // Send push sent analytics, only if analytics data is available and system channel is enabled
        if (parameters.pushAnalyticsData != null
                && parameters.channel.isChannelEnabled(context)) {
            Analytics.trackEvent(PushDisplayedEvent(parameters.pushAnalyticsData))
            // Stored under the key push_analytics_data, so the same payload travels with the
            // Intent that the notification launches.
            i.putExtra("push_analytics_data", parameters.pushAnalyticsData)
        }

        notificationShowManager.show(context, parameters.title, parameters.message, i, parameters.channel)
    }

    override fun openOrderDetails(orderId: String, orderName: String,
                                  parameters: PushNavigator.NotificationParameters) {

        // buildNotificationIntentWithName is Java (a platform type); a null here throws NullPointerException before
        // anything is shown.
        val i = OrderDetailsActivity.buildNotificationIntentWithName(context, orderId, orderName)!!
        sendNotification(i, parameters)
    }

    override fun openNotifications(notification: Notification,
                                   parameters: PushNavigator.NotificationParameters) {

        val intent = MainActivity.buildIntent(context, MainPath.Notifications, orderConfirmationNotification = notification)
        sendNotification(intent, parameters)
    }

    override fun openMessage(message: String, parameters: PushNavigator.NotificationParameters) {

        // The message text is handed over as the ratingChangedNotification argument and is the
        // only argument besides the context.
        val i = MainActivity.buildIntent(context, ratingChangedNotification = message)
        sendNotification(i, parameters)
    }

    override fun openMain(parameters: PushNavigator.NotificationParameters) {

        val i = MainActivity.buildIntent(context, partnerRequestNotification = true)
        sendNotification(i, parameters)
    }

    override fun openOrderBatch(orderBatchId: Long, parameters: PushNavigator.NotificationParameters) {

        val i = OrderBatchDetailsActivity.createIntent(context, orderBatchId, null)
        sendNotification(i, parameters)
    }

    override fun openTimeslots(timeslotId: Long?, contractId: Long?, parameters: PushNavigator.NotificationParameters) {
        // The order of the branches sets the priority: a timeslot id wins over a contract id, and
        // with neither the Timeslots root opens. For example, timeslotId 5 with contractId 7 gives
        // TimeslotDetails(5), and timeslotId null with contractId 7 gives ContractDetails(7).
        val intent = when {
            timeslotId != null -> MainActivity.buildIntent(
                context,
                MainPath.Timeslots(TimeslotsPath.TimeslotDetails(timeslotId))
            )
            contractId != null -> MainActivity.buildIntent(
                context,
                MainPath.Timeslots(TimeslotsPath.ContractDetails(contractId))
            )
            else -> MainActivity.buildIntent(
                context,
                MainPath.Timeslots(TimeslotsPath.Root)
            )
        }
        sendNotification(intent, parameters)
    }

    override fun openHome(parameters: PushNavigator.NotificationParameters) {

        // Only the context is passed, so every other buildIntent argument keeps its default.
        val i = MainActivity.buildIntent(context)
        sendNotification(i, parameters)
    }

    override fun openProfile(path: ProfilePath, parameters: PushNavigator.NotificationParameters) {

        val i = MainActivity.buildIntent(context, MainPath.Profile(path))
        sendNotification(i, parameters)
    }

    override fun openPridaRo(message: String, parameters: PushNavigator.NotificationParameters) {

        // Always opens the PridaRo page inside the wallet section of the profile, whatever the
        // message.
        val i = MainActivity.buildIntent(context, MainPath.Profile(ProfilePath.Wallet(WalletPath.PridaRo)))
        sendNotification(i, parameters)
    }

    override fun openWaitingPage(parameters: PushNavigator.NotificationParameters) {

        val i = WaitingPageActivity.createIntent(context)
        sendNotification(i, parameters)
    }

    override fun openProfileRoot(parameters: PushNavigator.NotificationParameters) {

        val i = MainActivity.buildIntent(context, MainPath.Profile(ProfilePath.Root))
        sendNotification(i, parameters)
    }

    override fun openCancellation(cancellationMessage: CancellationMessage,
                                  parameters: PushNavigator.NotificationParameters) {

        // apply adds the cancellation_message extra to the Intent built for the active orders path
        // and returns that same Intent.
        val i = MainActivity.buildIntent(context, MainPath.Orders.Active).apply {
            putExtra("cancellation_message", cancellationMessage)
        }
        sendNotification(i, parameters)
    }

    override fun openRouteTab(isRouteTab: Boolean, parameters: PushNavigator.NotificationParameters) {
        // Always targets the contract route tab. isRouteTab only sets whether the working hint
        // should be shown.
        val intent = MainActivity.buildIntent(context, MainPath.fromTab(MainTab.CONTRACT_ROUTE), shouldShowWorkingHint = isRouteTab)
        sendNotification(intent, parameters)
    }

    /**
     * Must be called with a context and a shower before any notification is sent. Calling it again
     * replaces both for every later notification.
     */
    fun initialize(context: Context, notificationShowManager: NotificationShower) {
        this.context = context
        this.notificationShowManager = notificationShowManager
    }
}
