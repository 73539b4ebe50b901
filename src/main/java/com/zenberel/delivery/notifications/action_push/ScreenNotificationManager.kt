/*
 * Turns push message data into stored screen notifications and later shows each one as an in-app
 * dialog. handlePushData parses the "action" JSON on an io thread and inserts the record. It then
 * switches to the main thread and either shows the dialog at once or posts a system tray
 * notification whose intent carries the row id. scheduleAction reloads a record by that id, and
 * executeAction takes the next undisplayed record. Both go through showScreenNotification, which
 * writes the displayed flag after a successful display and swallows display errors. Each new
 * instance also starts a background purge of records older than the retention period.
 */
package com.zenberel.delivery.notifications.action_push

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.context.AppSchedulers
import app.notification.db.NotificationParameters
import app.notification.db.NotificationParameters.EmptyParameters
import app.notification.db.NotificationParameters.MessageParameters
import app.notification.db.NotificationParameters.OrderPointParameters
import app.notification.db.ScreenNotification
import app.notification.db.ScreenNotificationDao
import app.res.StringResourceIds
import app.screens.base.BaseActivity
import com.zenberel.delivery.notifications.action_push.local.ActionType
import com.zenberel.delivery.notifications.action_push.local.ExecutionType
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority
import com.zenberel.delivery.notifications.action_push.local.ScreenType
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplay
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment
import com.zenberel.delivery.ui.firstorder.FirstOrderDialogFragment
import com.zenberel.delivery.ui.lateness.LatenessDialogFragment
import com.zenberel.delivery.ui.main.MainActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Duration
import org.json.JSONObject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.model.order.OrderDataSource

/**
 * Receives push messages that should invoke screen display action,
 * schedules, displays and executes them.
 */
internal class ScreenNotificationManager(
    database: LocalDatabase,
    private val orderProvider: OrderDataSource
) : PushActionHandler {

    /**
     * Created once per manager and shared by every chain below; each access to it is moved onto
     * Schedulers.io() first.
     */
    private val notificationDao: ScreenNotificationDao = database.createDao(ScreenNotificationDao::class.java)
    /**
     * Used only by deleteOldNotifications: with three days, a purge run at noon removes records
     * received before noon three days earlier.
     */
    private val retentionPeriod = Duration.standardDays(3) // Period how long do we keep notifications

    init {
        // Fire-and-forget on an io thread, so construction does not wait for the purge and nothing
        // observes its failure.
        Schedulers.io().scheduleDirect { deleteOldNotifications() }
    }

    private fun showContractAvailability(
        baseActivity: BaseActivity,
        parameters: MessageParameters
    ): Completable {
        // fromAction delays showing until subscription and turns an exception from the dialog code
        // into an error signal that showScreenNotification can log.
        return Completable.fromAction {
            showContractAvailabilityDialog(parameters, baseActivity)
        }
    }

    private fun showContractAvailabilityDialog(
        parameters: MessageParameters,
        baseActivity: BaseActivity
    ) {
        val contractAvailabilityDialogFragment = ContractAvailabilityDialogFragment.newInstance(
            parameters.title,
            parameters.msg,
        )
        contractAvailabilityDialogFragment.showDialog(baseActivity.supportFragmentManager)
    }

    private fun showFirstAssignedOrder(baseActivity: BaseActivity, parameters: EmptyParameters): Completable {
        return Completable.fromAction {
            showFirstOrderDialog(baseActivity)
        }
    }

    private fun showFirstOrderDialog(baseActivity: BaseActivity) {
        val dialog = FirstOrderDialogFragment.newInstance()
        // The "first_order" tag is passed to the fragment manager together with the dialog.
        dialog.show(baseActivity.supportFragmentManager, "first_order")
    }

    private fun showCourierLateDialog(baseActivity: BaseActivity, parameters: OrderPointParameters): Completable {
        // The order lookup result is moved to the app's main scheduler before any dialog is
        // created.
        return orderProvider.getOrder(parameters.orderId)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSuccess { order ->
                val point = order.points.firstOrNull { it.id == parameters.pointId && !it.isExecutionStarted } ?: return@doOnSuccess

                val dialog = LatenessDialogFragment.newInstance(
                    point.address,
                    point.courierFinishDateTime!!.toDate().time,
                    parameters.orderId,
                    parameters.pointId
                )

                // Shows on whichever activity is current when the order arrives, not on the
                // baseActivity argument, and only if it is an AppCompatActivity.
                val activity = BaseActivity.getCurrentActivity()
                if (activity is AppCompatActivity) {
                    dialog.show(activity.supportFragmentManager, "lateness")
                }
            }
            .ignoreElement()
    }

    /**
     * Chooses the display routine from the stored screen type. The parameters are parsed as the
     * class that type expects, and a mismatched cast throws. Because callers invoke this inside
     * Completable.defer, that throw arrives as an error signal.
     */
    private fun createDisplayCompletable(notification: ScreenNotification, baseActivity: BaseActivity) = when (notification.screen) {
        ScreenType.COURIER_LATE_POPUP -> {
            showCourierLateDialog(baseActivity, notification.parseParameters(OrderPointParameters::class.java) as OrderPointParameters)
        }
        ScreenType.FIRST_ASSIGNED_ORDER -> {
            showFirstAssignedOrder(baseActivity, notification.parseParameters(EmptyParameters::class.java) as EmptyParameters)
        }
        ScreenType.CONTRACT_AVAILABILITY -> {
            showContractAvailability(baseActivity, notification.parseParameters(MessageParameters::class.java) as MessageParameters)
        }
    }

    /**
     * Marks the notification as displayed in the local database.
     */
    private fun markAsDisplayed(notification: ScreenNotification) {
        // Writes the record back through insert with the same id and displayed set to true.
        notificationDao.insert(notification.copy(displayed = true))
        Log.logAssert("Screen notification ${notification.id} marked as displayed")
    }

    /**
     * The deferred display chain is built when subscribed. Callers subscribe on the main thread,
     * so dialogs are created there.
     */
    private fun showScreenNotification(baseActivity: BaseActivity, notification: ScreenNotification) =
        Completable.defer { createDisplayCompletable(notification, baseActivity) }
            .observeOn(Schedulers.io())
            .doOnComplete {
                markAsDisplayed(notification)
            }
            .doOnError {
                // After logging, onErrorComplete hides the failure from callers, and the record
                // keeps displayed unset.
                Log.logAssert("Failed to display screen notification ${notification.id}, will try again")
            }
            .onErrorComplete()

    /**
     * Displays the notification in the system's notification tray.
     */
    private fun displayOnSystemTray(
        context: Context,
        notification: ScreenNotification,
        title: String,
        message: String,
        channel: AppNotificationChannel
    ) = Completable.fromAction { displaySystemNotification(context, notification, title, message, channel) }

    private fun displaySystemNotification(
        context: Context,
        notification: ScreenNotification,
        title: String,
        message: String,
        channel: AppNotificationChannel
    ) {
        // The extra carries the row id assigned by the insert in handlePushData.
        val intent = MainActivity.buildIntent(context).putExtra("screen_notification_id", notification.id)
        NotificationDisplay.getInstance().show(context, title, message, intent, channel)
        Log.logAssert("Displayed system notification for screen notification ${notification.id}")
    }

    /**
     * Deletes old notifications from the database.
     */
    private fun deleteOldNotifications() {
        // Subtracts the retention period from the current time to get the cutoff passed to the
        // DAO.
        val deleteBefore = DateTime.now().minus(retentionPeriod)
        notificationDao.deleteReceivedBefore(deleteBefore)
    }

    /**
     * Parses screen notification object from message data.
     */
    private fun parseScreenNotification(notificationExtras: Map<String, String>): ScreenNotification {
        // A missing "action" key becomes an empty object, so the getString below throws a
        // JSONException, which handlePushData logs and completes.
        val actionParams = JSONObject(notificationExtras["action"] ?: "{}")

        // Any action type other than SCREEN_TYPE, including an unknown label, is rejected.
        val actionType = ActionType.fromLabel(actionParams.getString("action_type"))
        if (actionType != ActionType.SCREEN_TYPE) {
            throw IllegalStateException("Invalid actionType")
        }

        val screenType = ScreenType.fromLabel(actionParams.getString("screen_type"))
            ?: throw IllegalStateException("Screen type is empty")

        // Both keys must be present or !! throws. Labels that fromLabel does not recognise fall
        // back to AFTER_TAP and DEFAULT.
        val executionType = ExecutionType.fromLabel(notificationExtras["execution_type"]!!) ?: ExecutionType.AFTER_TAP
        val processingPriority = ProcessingPriority.fromLabel(notificationExtras["processing_priority"]!!) ?: ProcessingPriority.DEFAULT

        // Each screen type requires its own fields in "screen_params". A missing field makes
        // getString or getJSONObject throw, and FIRST_ASSIGNED_ORDER needs none.
        val parameters: NotificationParameters = when (screenType) {
            ScreenType.COURIER_LATE_POPUP -> {
                val screenParams = actionParams.getJSONObject("screen_params")
                val orderId = screenParams.getString("order_id")
                val pointId = screenParams.getString("point_id")
                OrderPointParameters(orderId, pointId)
            }
            ScreenType.FIRST_ASSIGNED_ORDER -> {
                EmptyParameters()
            }
            ScreenType.CONTRACT_AVAILABILITY -> {
                val screenParams = actionParams.getJSONObject("screen_params")
                val title = screenParams.getString("title")
                val message = screenParams.getString("message")
                MessageParameters(title, message)
            }
        }

        // Parse screen notification object
        return ScreenNotification(
            screenType,
            executionType,
            processingPriority,
            parameters
        )
    }

    /**
     * Receives screen notification push message.
     */
    override fun handlePushData(context: Context, notificationExtras: Map<String, String>): Completable {
        // Parsing and the insert both run on the io scheduler chosen by subscribeOn.
        return Single.fromCallable { parseScreenNotification(notificationExtras) }
            .subscribeOn(Schedulers.io())
            // store notification in the local database
            .map { it.copy(id = notificationDao.insert(it)) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { screenNotification ->
                // Display screen notification now or later
                // by showing a regular system notification
                val baseActivity = BaseActivity.getCurrentActivity()
                // A dialog appears right away only for IMMEDIATELY notifications when the current
                // activity is a BaseActivity. Every other case goes to the system tray.
                if (baseActivity != null && baseActivity is BaseActivity && screenNotification.execution == ExecutionType.IMMEDIATELY) {
                    showScreenNotification(baseActivity, screenNotification)
                } else {
                    // The title falls back to a default string resource, but "body" is required. A
                    // missing body throws here and ends in the onErrorComplete below.
                    val title = notificationExtras["title"] ?: context.getString(StringResourceIds.defaultNotificationTitle)
                    val message = notificationExtras["body"]!!
                    // Picks the tray channel from the screen type.
                    val channel = when (screenNotification.screen) {
                        ScreenType.COURIER_LATE_POPUP -> AppNotificationChannel.ORDER_CHANGES
                        ScreenType.FIRST_ASSIGNED_ORDER -> AppNotificationChannel.PROFILE_STATUS
                        ScreenType.CONTRACT_AVAILABILITY -> AppNotificationChannel.CONTRACT_CHANGES
                    }
                    displayOnSystemTray(context, screenNotification, title, message, channel)
                }
            }
            .onErrorComplete { throwable ->
                Log.logError("Failed to parse screen notification", throwable)
                // Returning true completes on every error, so parse, insert, tray and order-lookup
                // failures never reach the caller.
                true
            }
    }

    /**
     * Displays the notification on the screen.
     */
    override fun scheduleAction(context: BaseActivity, notificationId: Long): Completable {
        // The lookup runs on io, and its result is handed to the main thread before display.
        return Single.fromCallable { loadNotificationById(notificationId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // Skips display for a finishing activity, leaving the record undisplayed.
                if (context.isFinishing) Completable.complete() else showScreenNotification(context, it)
            }
    }

    /**
     * Loads screen notification record from the database.
     */
    private fun loadNotificationById(notificationId: Long): ScreenNotification {
        return notificationDao.findById(notificationId)
    }

    /**
     * Displays the first unviewed screen notification in queue on the screen.
     */
    override fun executeAction(context: BaseActivity): Completable {
        // Fetches a single record on io. Only that one notification is shown per call.
        return Single.fromCallable { notificationDao.findNextUndisplayed() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { notification ->
                if (context.isFinishing) Completable.complete() else showScreenNotification(context, notification)
            }
            .observeOn(Schedulers.io())
            .doOnComplete { notificationDao.markAllDisplayed() }
    }
}
