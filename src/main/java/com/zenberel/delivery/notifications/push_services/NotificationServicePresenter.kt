/*
 * Turns each incoming push payload into side effects. These include refreshing cached data
 * (courier, orders, order list, contracts, app config), posting cancellation messages, requesting
 * an app review, and asking the attached PushNavigator view to open a screen with
 * NotificationParameters. onMessageReceived is the single entry point and runs a fixed sequence.
 * It drops pushes for logged-out couriers unless their type is allowed, lets the global handler
 * consume the push, tracks analytics, dispatches on the notification type, and finally forwards
 * payloads that carry an action to the PushActionHandler. Branches that navigate dereference the
 * view with !!, so a view must be attached before such a push arrives. Missing required extras
 * raise UnexpectedPushFormatException.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.cancellation.CancellationMessageProvider
import app.clock.Clock
import app.context.AppSchedulers
import app.res.StringResourceIds
import com.zenberel.delivery.model.app_review.AppReviewManager
import com.zenberel.delivery.model.cancellation.local.CancellationMessage
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.model.entity.ImportantContractNotification
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.messages.report.ReportProvider
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.notifications.action_push.PushActionHandler
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.push_services.PushNavigator.NotificationParameters
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.MapValueParser
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PushReceived
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Keeps no mutable state of its own besides the view it navigates through, which comes from
 * BasePresenter<PushNavigator>. Each onMessageReceived call is therefore independent of earlier
 * pushes, apart from whatever the injected providers cache.
 */
class NotificationServicePresenter(
    private val contractProvider: ContractProvider,
    private val cancellationMessageProvider: CancellationMessageProvider,
    private val screenNotificationManager: PushActionHandler,
    private val orderPopupHandler: OrderPopupHandler,
    private val appConfigProvider: AppConfigRepository,
    private val orderListItemsProvider: OrderListItemsContract,
    private val orderProvider: OrderDataSource,
    private val appReviewProvider: AppReviewManager,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val courierProvider: CourierProvider,
    private val notificationsList: NotificationsList,
    private val reportProvider: ReportProvider,
    private val accountSecurityProvider: AccountSecurityProvider,
    private val strings: Strings,
    private val clock: Clock
) : BasePresenter<PushNavigator>() {

    /**
     * Notification types that are supported even when the user is not authenticated.
     */
    private val supportedTypes = listOf(
        NotificationType.GENERAL,
        NotificationType.OTP_CODE,
        NotificationType.SECURITY_SELFIE_VERIFICATION_COMPLETE,
        NotificationType.SEND_APP_REPORT
    )

    /** Falls back to the default title when the 'title' extra is missing. */
    private fun PushNotification.resolveTitle(): String {
        // The extra is read with a nullable cast, so a missing key or a null value falls back to
        // the default title. A value of any type other than String makes the cast throw
        // ClassCastException.
        return extras["title"] as String? ?: strings.getString(StringResourceIds.defaultNotificationTitle)
    }

    /**
     * Any exception thrown inside the type dispatch, such as UnexpectedPushFormatException or a
     * failed cast, leaves this method. The trailing hasAction step is then skipped for that push.
     * Analytics has already been tracked by that point, because tracking happens before the
     * dispatch.
     */
    fun onMessageReceived(context: Context, pushNotification: PushNotification) {
        Log.logAssertTagged("NotificationService", "Received remote push message from server $pushNotification")
        val notificationType = pushNotification.type
        val orderId = pushNotification.orderId
        // The order_name extra wins when present. Otherwise the name is formatted from the order
        // id, so orderId "123" without order_name gives orderNameFormat applied to "123". The name
        // is null only when both the extra and the id are missing.
        val orderName = pushNotification.extras["order_name"] as String? ?: if (orderId != null) strings.formatString(StringResourceIds.orderNameFormat, orderId) else null

        // The login gate runs before the global handler, so pushes dropped here never reach it.
        // For example, an ORDER_CHANGE push for a logged-out courier is discarded. A GENERAL or
        // OTP_CODE push still continues.
        if (!courierProvider.isLoggedIn() && !supportedTypes.contains(notificationType)) {
            Log.logAssert("Dismissing push message with type $notificationType because user is not authorized")
            return
        }

        // THROW_AWAY ends processing before analytics, so pushes consumed by the global handler
        // are never tracked or dispatched. Any other returned action lets default handling
        // continue.
        if (globalPushHandler.handlePushNotification(pushNotification) == GlobalPushHandlerContract.Action.THROW_AWAY) {
            Log.logAssert("Skipping default push handling becasue it was handeled by subscription")
            return
        }

        // Tracking happens only when the payload has analytics data. The event also records
        // whether the app's system notifications were enabled at the moment the push arrived.
        pushNotification.analyticsData?.also {
            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            Analytics.trackEvent(PushReceived(it, notificationsEnabled))
        }

        // Types not listed here fall into the empty else branch. They get no type-specific
        // handling and only reach the hasAction forwarding at the end.
        when (notificationType) {
            NotificationType.COURIER_DYNAMIC_PRICING_ORDER_POPUP,
            NotificationType.COURIER_ON_DEMAND_ORDER_BATCH_POPUP,
            NotificationType.COURIER_ON_DEMAND_ORDER_POPUP -> {
                // Maps each popup type to a pair of list item kind and popup kind. ON_DEMAND gives
                // ORDER with ON_DEMAND, BATCH gives BATCH with ON_DEMAND, and DYNAMIC_PRICING
                // gives ORDER with DYNAMIC_PRICING. The else branch cannot be reached because the
                // outer branch only admits these three types. The raw extras are handed over as a
                // Map<String, String>.
                val popup = when (notificationType) {
                    NotificationType.COURIER_ON_DEMAND_ORDER_POPUP ->
                        OnDemandPopup(
                            OrderListItemType.ORDER,
                            pushNotification.extras as Map<String, String>,
                            OrderPopupType.ON_DEMAND
                        )
                    NotificationType.COURIER_ON_DEMAND_ORDER_BATCH_POPUP ->
                        OnDemandPopup(
                            OrderListItemType.BATCH,
                            pushNotification.extras as Map<String, String>,
                            OrderPopupType.ON_DEMAND
                        )
                    NotificationType.COURIER_DYNAMIC_PRICING_ORDER_POPUP ->
                        OnDemandPopup(
                            OrderListItemType.ORDER,
                            pushNotification.extras as Map<String, String>,
                            OrderPopupType.DYNAMIC_PRICING
                        )
                    else -> error("Invalid notification type: $notificationType")
                }
                // The popup handler receives the service context together with the built popup.
                // This branch does no navigation through the view.
                orderPopupHandler.processOrderPopupNotification(
                    context,
                    popup
                )
            }

            NotificationType.SEND_APP_REPORT -> {
                // Fire-and-forget. The report is sent in the background, success is only logged,
                // and a failure is logged instead of thrown. The push is also one of the types
                // accepted from logged-out users.
                reportProvider.sendAutomaticReport("AutoReport From push notification")
                    .subscribe(
                        { logAutoReportSent() },
                        { Log.logError("Failed to send autoreport", it) }
                    )
                    .verifyDisposable()
            }

            NotificationType.REFERRAL_REGISTERED,
            NotificationType.REFERRAL_COMPLETE -> {
                // The courier refresh is scheduled on the main scheduler and is not awaited. The
                // profile screen may therefore open before the courier data has been updated.
                postCourierRefresh()

                // REFERRAL_REGISTERED selects the registered message, and any other type reaching
                // this branch (REFERRAL_COMPLETE) selects the completed message. The push body is
                // ignored here.
                val text = if (notificationType == NotificationType.REFERRAL_REGISTERED)
                    strings.getString(StringResourceIds.referralRegisteredMessage)
                else
                    strings.getString(StringResourceIds.referralCompletedMessage)

                // Opens the promo codes section of the profile under the fixed referral title on
                // the REFERRAL_PROGRAM channel. The push body and extras are not used.
                view!!.openProfile(
                    ProfilePath.PromoCodes,
                    NotificationParameters(
                        strings.getString(StringResourceIds.referralTitle),
                        text,
                        AppNotificationChannel.REFERRAL_PROGRAM,
                        pushNotification.analyticsData
                    )
                )
            }

            NotificationType.REMINDER,
            NotificationType.PROFILE_CHANGE -> {
                // Open PROFILE menu, show the notification box if not empty
                val text = pushNotification.body

                // The courier refresh happens even when the body is blank. Only the navigation
                // below depends on the text.
                postCourierRefresh()

                if (!text.isNullOrBlank()) {
                    view!!.openProfile(
                        ProfilePath.Root,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.PROFILE_STATUS,
                            pushNotification.analyticsData
                        )
                    )
                }
            }
            // Both checks guard the order details navigation. orderName is only null when orderId
            // is null, so in practice the first check is the one that throws.
            NotificationType.NEW_MESSAGES -> {
                if (orderId == null) {
                    throw UnexpectedPushFormatException()
                }
                if (orderName == null) {
                    throw UnexpectedPushFormatException()
                }
                val text = pushNotification.body

                // The order is refreshed before the blank check, so a push with an empty body
                // still updates the cached order while showing nothing.
                updateOrder(orderId)
                if (!text.isNullOrBlank()) {
                    // The channel comes from resolveGeneralChannel using the app config and the
                    // courier's local-zone flag. When there is no current courier, the flag is
                    // false.
                    view!!.openOrderDetails(
                        orderId,
                        orderName,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.resolveGeneralChannel(
                                appConfigProvider,
                                courierProvider.getCurrentCourier()?.isServiceLocalZoneCourier ?: false
                            ),
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            // Unlike NEW_MESSAGES, this branch ignores the push body. The order name serves both
            // as the screen argument and as the notification text, under the urgent title, so
            // navigation always happens once the ids are present.
            NotificationType.URGENT -> {
                if (orderId == null) {
                    throw UnexpectedPushFormatException()
                }
                if (orderName == null) {
                    throw UnexpectedPushFormatException()
                }
                updateOrder(orderId)

                view!!.openOrderDetails(
                    orderId,
                    orderName,
                    NotificationParameters(
                        strings.getString(StringResourceIds.urgentOrderTitle),
                        orderName,
                        AppNotificationChannel.resolveGeneralChannel(
                            appConfigProvider,
                            courierProvider.getCurrentCourier()?.isServiceLocalZoneCourier ?: false
                        ),
                        pushNotification.analyticsData
                    )
                )
            }
            // Requires the order id, the order name and a state extra. A missing state throws
            // before the order is refreshed.
            NotificationType.CHANGE -> {
                if (orderId == null) {
                    throw UnexpectedPushFormatException()
                }
                if (orderName == null) {
                    throw UnexpectedPushFormatException()
                }
                val newState = pushNotification.extras["state"] as String?
                if (newState == null) {
                    throw UnexpectedPushFormatException()
                }
                updateOrder(orderId)

                var body: String? = null
                // The comparison ignores case, so "Active" or "ACTIVE" produce the active message.
                // Any other state, such as "cancelled", leaves body null, so the order is still
                // refreshed but no screen opens.
                if (newState.equals("active", ignoreCase = true)) {
                    body = strings.formatString(StringResourceIds.orderActiveMessageFormat, orderName)
                } else if (newState.equals("completed", ignoreCase = true)) {
                    body = strings.formatString(StringResourceIds.orderCompletedMessageFormat, orderName)
                }
                if (body != null) {
                    view!!.openOrderDetails(
                        orderId,
                        orderName,
                        NotificationParameters(
                            strings.getString(StringResourceIds.orderChangeTitle),
                            body,
                            AppNotificationChannel.ORDER_ASSIGNED,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            // Only the order id is required here. The body text is passed where the other order
            // branches pass the order name, so it serves as both the screen's name argument and
            // the notification text.
            NotificationType.ORDER_CHANGE -> {
                if (orderId == null) {
                    throw UnexpectedPushFormatException()
                }
                val text = pushNotification.body

                updateOrder(orderId)
                if (!text.isNullOrBlank()) {
                    view!!.openOrderDetails(
                        orderId, text,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.ORDER_CHANGES,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            // The amount stays a raw string and is only formatted into the message. For example,
            // amount "150" yields debtMessageFormat with "150". A missing amount throws before the
            // courier refresh is scheduled.
            NotificationType.DEMAND -> {
                val debtAmount = pushNotification.extras["amount"] as String?
                if (debtAmount == null) {
                    throw UnexpectedPushFormatException()
                }

                postCourierRefresh()
                view!!.openProfile(
                    ProfilePath.Root,
                    NotificationParameters(
                        strings.getString(StringResourceIds.debtTitle),
                        strings.formatString(StringResourceIds.debtMessageFormat, debtAmount),
                        AppNotificationChannel.DEBT_REMINDER,
                        pushNotification.analyticsData
                    )
                )
            }

            // When the push carries an action, no screen is opened here and only the action
            // handler at the end reacts. Without an action, a blank body also means nothing is
            // opened.
            NotificationType.GENERAL -> {
                val text = pushNotification.body
                if (!pushNotification.hasAction && !text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.SIGNIFICANT,
                        pushNotification.analyticsData
                    )
                    // With no order id the notification leads to home. With an id it leads to that
                    // order's details, using the body text as the name argument.
                    if (orderId == null) {
                        view!!.openHome(parameters)
                    } else {
                        view!!.openOrderDetails(orderId, text, parameters)
                    }
                }
            }

            // message_id is required and is later converted with toLong, which throws
            // NumberFormatException for non-numeric text. The batch branches use toLongOrNull
            // instead.
            NotificationType.PERSONAL_MESSAGE -> {
                val messageId = pushNotification.extras["message_id"] as String?
                if (messageId == null) {
                    throw UnexpectedPushFormatException()
                }
                val body = pushNotification.body
                // Only a null body is rejected, so an empty or blank body still produces a
                // personal message.
                if (body == null) {
                    throw UnexpectedPushFormatException()
                }
                // The notifications list update is triggered before the local Notification is
                // built, and its completion is not awaited.
                notificationsList.update()
                // The message is stamped with the injected clock's current time, not a time taken
                // from the payload.
                val mes = Notification(messageId.toLong(), body, clock.now())
                val channel = AppNotificationChannel.SUPPORT_LEGACY
                // This is the only branch that calls createChannel on its channel before handing
                // it to the view.
                channel.createChannel()
                view!!.openNotifications(
                    mes,
                    NotificationParameters(
                        strings.getString(StringResourceIds.personalMessageTitle),
                        body,
                        channel,
                        pushNotification.analyticsData
                    )
                )
            }

            NotificationType.COURIER_MAX_RATED -> {
                val text = pushNotification.body

                // The review request is issued on every COURIER_MAX_RATED push, even when the body
                // is blank and no screen opens.
                appReviewProvider.requestReview()
                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.RATING,
                        pushNotification.analyticsData
                    )
                    // Home when no order id is present, otherwise that order's details, in the
                    // same way as the GENERAL branch.
                    if (orderId == null) {
                        view!!.openHome(parameters)
                    } else {
                        view!!.openOrderDetails(orderId, text, parameters)
                    }
                }
            }

            NotificationType.COURIER_ROUTE_CHANGED -> {
                // Only the contracts are refreshed; no courier refresh and no navigation.
                contractProvider.refreshContracts()
            }

            NotificationType.COURIER_ROUTE_NEED_START_EXECUTION -> {
                // Courier and contracts are refreshed before the blank check. The route tab opens
                // with false, whereas the go-online branch below passes true.
                postCourierRefresh()
                contractProvider.refreshContracts()
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    view!!.openRouteTab(
                        false,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.ORDER_NEED_START_EXECUTION,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            NotificationType.CONTRACT_GO_ONLINE_TO_START_SHIFT -> {
                // Same refresh sequence as the branch above, but the route tab opens with true and
                // the notification uses the CONTRACT_CHANGES channel.
                postCourierRefresh()
                contractProvider.refreshContracts()
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    view!!.openRouteTab(
                        true,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.CONTRACT_CHANGES,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            NotificationType.ORDER_BATCH_COURIER_ASSIGNED,
            NotificationType.ORDER_BATCH_COMPLETED,
            NotificationType.ORDER_BATCH_NOTIFICATION -> {
                // toLongOrNull turns both a missing key and non-numeric text into null. So "42"
                // gives 42, while "abc" throws UnexpectedPushFormatException below.
                val orderBatchId = (pushNotification.extras["order_batch_id"] as String?)?.toLongOrNull()
                if (orderBatchId == null) {
                    throw UnexpectedPushFormatException()
                }
                val text = pushNotification.body
                // The list reload is triggered even when the body is blank and no batch screen is
                // opened.
                refreshOrderList()
                if (!text.isNullOrBlank()) {
                    view!!.openOrderBatch(
                        orderBatchId,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.ORDER_CHANGES,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            NotificationType.ORDER_BATCH_CANCELED,
            NotificationType.ORDER_BATCH_COURIER_DISMISSED -> {
                val orderBatchId = (pushNotification.extras["order_batch_id"] as String?)?.toLongOrNull()
                if (orderBatchId == null) {
                    throw UnexpectedPushFormatException()
                }
                // The title is resolved before the body check, so a missing body still throws even
                // though a title exists.
                val title = pushNotification.resolveTitle()

                val text = pushNotification.body
                if (text == null) {
                    throw UnexpectedPushFormatException()
                }
                refreshOrderList()
                // The posted cancellation message and the navigation below share the same title
                // and text, so both surfaces show identical content.
                val message = CancellationMessage.CancelledOrderBatchMessage(orderBatchId, title, text)

                // The message is posted to the cancellation provider before the view opens the
                // cancellation screen.
                cancellationMessageProvider.post(message)

                view!!.openCancellation(
                    message,
                    NotificationParameters(
                        title,
                        text,
                        AppNotificationChannel.ORDER_ASSIGNED,
                        pushNotification.analyticsData
                    )
                )
            }

            NotificationType.COURIER_REQUISITE_VERIFICATION_FAILED -> {
                val text = pushNotification.body
                // The courier refresh is scheduled before the blank check, so it happens for every
                // such push.
                postCourierRefresh()

                if (!text.isNullOrBlank()) {
                    view!!.openWaitingPage(
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.PROFILE_STATUS,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            NotificationType.CONTRACT_BATCH_ORDERS_ADDED -> {
                // Both the order list and the contracts are refreshed before deciding whether to
                // navigate.
                refreshOrderList()
                contractProvider.refreshContracts()
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.CONTRACT_CHANGES,
                        pushNotification.analyticsData
                    )
                    view!!.openRouteTab(
                        false,
                        parameters
                    )
                }
            }

            NotificationType.COURIER_COMPLETED_CASH_ORDER_AND_HAS_ROYALTY_DEBT -> {
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.DEBT_REMINDER,
                        pushNotification.analyticsData
                    )
                    // Leads to the wallet top-up section of the profile on the DEBT_REMINDER
                    // channel. Nothing is refreshed in this branch.
                    view!!.openProfile(
                        ProfilePath.Wallet(WalletPath.TopUp),
                        parameters
                    )
                }
            }

            NotificationType.COD_PAYMENT_SUCCESS -> {
                // Handled the same way as ORDER_CHANGE: the order id is required, the order is
                // refreshed, and details open only for non-blank text.
                if (orderId == null) {
                    throw UnexpectedPushFormatException()
                }
                val text = pushNotification.body

                updateOrder(orderId)
                if (!text.isNullOrBlank()) {
                    view!!.openOrderDetails(
                        orderId, text,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.ORDER_CHANGES,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            // No type-specific handling; the push still reaches the hasAction step at the end.
            NotificationType.COD_PAYMENT_FAIL -> {
            }

            NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE -> {
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.CONTRACT_CHANGES,
                        pushNotification.analyticsData
                    )
                    // Opens home with the text on the CONTRACT_CHANGES channel. Nothing is
                    // refreshed.
                    view!!.openHome(
                        parameters
                    )
                }
            }

            NotificationType.COURIER_PAYOUT_TRANSACTION_CHANGED -> {
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.SIGNIFICANT,
                        pushNotification.analyticsData
                    )
                    // The body text is passed both as the screen argument and as the notification
                    // text.
                    view!!.openPridaRo(
                        text,
                        parameters
                    )
                }
            }

            NotificationType.COURIER_RATING_NOTIFICATION -> {
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        text,
                        AppNotificationChannel.RATING,
                        pushNotification.analyticsData
                    )
                    // Same pattern as above, using the RATING channel.
                    view!!.openMessage(
                        text,
                        parameters
                    )
                }
            }

            NotificationType.CONTRACT_CONFIRMATION_REQUIRED -> {
                val text = pushNotification.body

                // Unlike the batch branches, a missing or non-numeric contract_id does not throw.
                // The push is silently ignored when either the id or the text is absent.
                val contractId = (pushNotification.extras["contract_id"] as String?)?.toLongOrNull()

                if (contractId != null && !text.isNullOrBlank()) {
                    // The first argument is left null and the parsed contract id goes in the
                    // second position.
                    view!!.openTimeslots(
                        null,
                        contractId,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.CONTRACT_CHANGES,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            NotificationType.CONTRACT_AVAILABILITY_CHANGED -> {
                val message = pushNotification.body
                // The parsed flag decides the destination only after the message is known to be
                // non-blank.
                val available = MapValueParser.parseBoolean(pushNotification.extras["available"])

                if (!message.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        strings.getString(StringResourceIds.defaultNotificationTitle),
                        message,
                        AppNotificationChannel.CONTRACT_CHANGES,
                        pushNotification.analyticsData
                    )
                    // When available, the time slots screen opens with no slot or contract id.
                    // Otherwise the notification leads to home.
                    if (available) {
                        view!!.openTimeslots(
                            null,
                            null,
                            parameters
                        )
                    } else {
                        view!!.openHome(parameters)
                    }
                }
            }
            NotificationType.CONTRACT_REMINDER -> {
                val text = pushNotification.body
                // The parsed slot id is passed in the first position of openTimeslots, whereas the
                // confirmation branch passes a contract id in the second.
                val timeslotId = MapValueParser.parseLong(pushNotification.extras["time_slot_id"])

                if (!text.isNullOrBlank()) {
                    view!!.openTimeslots(
                        timeslotId,
                        null,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            text,
                            AppNotificationChannel.CONTRACT_CHANGES,
                            pushNotification.analyticsData
                        )
                    )
                }
            }

            NotificationType.COURIER_ORDER_CANCELED,
            NotificationType.COURIER_DISMISSED -> {
                // The order id and a non-null body are both required. The title falls back to the
                // default when no title extra is present.
                if (orderId == null) {
                    throw UnexpectedPushFormatException()
                }
                val title = pushNotification.resolveTitle()
                val text = pushNotification.body
                if (text == null) {
                    throw UnexpectedPushFormatException()
                }
                // Both the single order and the order list are refreshed before the cancellation
                // is posted and shown.
                updateOrder(orderId)
                refreshOrderList()

                val message = CancellationMessage.CancelledOrderMessage(orderId, title, text)

                cancellationMessageProvider.post(message)

                // Mirrors the batch cancellation branch, using an order-level CancellationMessage
                // and the same posting-then-navigation order.
                view!!.openCancellation(
                    message,
                    NotificationParameters(
                        title,
                        text,
                        AppNotificationChannel.ORDER_ASSIGNED,
                        pushNotification.analyticsData
                    )
                )
            }
            NotificationType.APP_CONFIG_CHANGE -> {
                // Only the app config resource is refreshed; no UI is shown.
                appConfigProvider.getAppConfigResource().refresh()
            }
            NotificationType.COURIER_REFERRAL_PROMO_CODE_USAGE -> {
                val message = pushNotification.body

                if (!message.isNullOrBlank()) {
                    // The value passed is pushNotification.body, the same value as message, which
                    // was checked to be non-blank just above.
                    view!!.openProfileRoot(
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            pushNotification.body,
                            AppNotificationChannel.SIGNIFICANT,
                            pushNotification.analyticsData
                        )
                    )
                }
            }
            NotificationType.COURIER_PARTNER_INVITE_CREATED,
            NotificationType.COURIER_PARTNER_INVITE_UPDATED -> {
                val message = pushNotification.body
                if (!message.isNullOrBlank()) {
                    // Both invite types open the main screen on the SIGNIFICANT channel whenever
                    // the body is non-blank.
                    view!!.openMain(
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            message,
                            AppNotificationChannel.SIGNIFICANT,
                            pushNotification.analyticsData
                        )
                    )
                }
            }
            NotificationType.SECURITY_SELFIE_VERIFICATION_COMPLETE -> {
                // The selfie state is refreshed only when the security provider has an active
                // session. The navigation below does not depend on this check, and this type is
                // also accepted from logged-out users.
                if (accountSecurityProvider.hasActiveSession()) {
                    accountSecurityProvider.refreshSelfieState()
                }

                val message = pushNotification.body

                if (!message.isNullOrBlank()) {
                    view!!.openHome(
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            message,
                            AppNotificationChannel.SIGNIFICANT,
                            pushNotification.analyticsData
                        )
                    )
                }
            }
            NotificationType.CONTRACT_COURIER_LOCATION_OUT_OF_LOCAL_ZONE -> {
                // Courier and contracts are refreshed on every such push, before the body is
                // inspected.
                postCourierRefresh()
                contractProvider.refreshContracts()

                val message = pushNotification.body

                if (!message.isNullOrBlank()) {

                    // The important contract notification is saved only for a non-blank message,
                    // and always before the route tab is opened.
                    contractProvider.saveImportantContractNotification(
                        ImportantContractNotification(
                            message = message
                        )
                    )

                    view!!.openRouteTab(
                        false,
                        NotificationParameters(
                            strings.getString(StringResourceIds.defaultNotificationTitle),
                            message,
                            AppNotificationChannel.SIGNIFICANT,
                            pushNotification.analyticsData
                        )
                    )
                }
            }
            else -> {
            }
        }

        // Runs after whichever branch handled the type, including GENERAL pushes that skipped
        // navigation because they carry an action. The raw extras are forwarded, and the returned
        // stream is subscribed without success or error callbacks.
        if (pushNotification.hasAction) {
            screenNotificationManager.handlePushData(context, pushNotification.extras as Map<String, String>)
                .subscribe()
        }
    }

    private fun updateOrder(orderId: String) {
        // Fire-and-forget. Both the success and error callbacks are empty, so a failed order
        // refresh is not reported to the caller or logged.
        orderProvider.updateOrder(orderId).subscribe({}, {})
    }

    private fun refreshOrderList() {
        // The refresh is done by asking the order list provider to load its next page; nothing is
        // awaited.
        orderListItemsProvider.loadNextPage()
    }

    private fun postCourierRefresh() {
        // The courier update is posted to the main scheduler instead of being called directly. The
        // calling branch therefore continues, and navigates, before the update starts.
        AppSchedulers.mainScheduler.scheduleDirect {
            courierProvider.updateCourier()
        }
    }

    private fun logAutoReportSent() {
        Log.logAssert("AutoReport sent")
    }

    /**
     * Thrown when a push notification's payload doesn't contain
     * a required field.
     */
    private class UnexpectedPushFormatException : Exception()
}
