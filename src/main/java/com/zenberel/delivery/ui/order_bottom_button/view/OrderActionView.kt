/*
 * Shows an order's bottom action area from one ActionButton value and turns taps into delivery
 * actions such as taking the order, departing, arriving, checking in or resending check-ins.
 * Assigning actionButton rebinds every child view and runs tickRunnable, which draws the
 * ActionButton's timer and, for countdown and paid-waiting timers, reposts itself every 100 ms on
 * the main looper. Taps on contentLayout and on the view named actionButton both switch on
 * primaryAction. Address-based actions either use the only address directly or open a selection
 * dialog that calls back into continueActionOnAddress. Location-based actions fetch a check-in
 * location behind a delayed progress dialog before calling orderExecutionManager or the activity.
 * The host must set the three lateinit providers before any tap, and start/stop set the running
 * flag that decides whether location errors are shown.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenberel.delivery.ui.order_bottom_button.ActionButton
import com.zenberel.delivery.ui.order_bottom_button.ActionButton.ActionButtonTimer.CountdownTimer
import com.zenberel.delivery.ui.order_bottom_button.ActionButton.ActionButtonTimer.DurationTimer
import com.zenberel.delivery.ui.order_bottom_button.ActionButton.ActionButtonTimer.PaidWaitingTimer
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import com.zenberel.delivery.ui.order_bottom_button.ButtonEvent
import com.zenberel.delivery.ui.order_bottom_button.ButtonType
import com.zenberel.delivery.ui.order_bottom_button.DeadlineState
import com.zenberel.delivery.ui.order_bottom_button.view.OrderBottomButtonFormat.formatDuration
import com.zenberel.delivery.ui.orders.LocationErrorHandler
import com.zenberel.delivery.ui.orders.LocationErrorInformer
import com.zenberel.delivery.ui.orders.OrderActionsDelegate
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.zenberel.delivery.databinding.OrderActionViewBinding
import java.util.ArrayList
import org.joda.time.DateTime
import org.joda.time.Duration
import res.R
import ru.mibetec.base.logging.logException
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.withDelayedProgressDialog
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.FailedDeliveryButtonTap
import ru.mibetec.model.analytics.events.OrderChangesDeclineTap
import ru.mibetec.model.analytics.events.OrderPointCloseButtonTap
import ru.mibetec.model.analytics.events.OrderPointDepartureButtonTapEvent
import ru.mibetec.model.analytics.events.OrderPointArrivedButtonTapEvent
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.checkin.local.OfflineRequestException
import ru.mibetec.model.location.LocationTrackingProvider
import app.clock.AppClock
import app.clock.Clock

class OrderActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * All three lateinit providers are read only from click paths, so touching one before the host
     * assigns it throws UninitializedPropertyAccessException on the first tap that needs it.
     */
    lateinit var orderExecutionManager: OrderActionsDelegate
    lateinit var checkInProvider: CheckInProvider
    lateinit var locationTrackingProvider: LocationTrackingProvider
    /**
     * Stays null until setActionButtonCallback is called; while null, taps routed to the middle,
     * alternate or default action do nothing.
     */
    private var actionCallback: ActionCallback? = null
    /**
     * Set by start and stop. It is checked only in the location error handlers, so a location
     * failure that arrives after stop shows no error UI.
     */
    private var running = false
    private val binding = OrderActionViewBinding.inflate(LayoutInflater.from(context), this)
    private val clock: Clock = AppClock
    /**
     * The cast throws ClassCastException unless the view is inflated with an OrderDetailsActivity
     * as its context.
     */
    private val activity = context as OrderDetailsActivity
    private val primaryColor = context.getColorCompat(R.color.text_primary)
    private val secondaryColor = context.getColorCompat(R.color.text_secondary)
    private val accentColor = context.getColorCompat(R.color.text_alert)
    /**
     * Main-looper handler that owns all pending tickRunnable posts; stop removes them from here.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The initializer does not run the setter, so the views keep their layout defaults until the
     * first assignment. Don't assign this from init: tickRunnable is declared further down and is
     * not yet initialized while init runs.
     */
    var actionButton: ActionButton = ActionButton("", clock.now())
        set(value) {
            field = value
            // The additional button is shown only when additionalButtonText has non-blank text.
            binding.additionalButton.visibility =
                if (value.additionalButtonText.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.additionalButton.text = value.additionalButtonText
            // Text is selectable only for TakeOrder.
            binding.additionalButton.setTextIsSelectable(value.primaryAction == ButtonEvent.TakeOrder)
            // The four event kinds listed get the primary text colour; every other action, and a
            // null action, gets the secondary colour.
            binding.additionalButton.setTextColor(
                when (value.primaryAction) {
                    is ButtonEvent.TakeOrder, is ButtonEvent.Backpayment, is ButtonEvent.CodPhoto, is ButtonEvent.OrderChanges -> primaryColor
                    else -> secondaryColor
                }
            )

            binding.hintText.text = value.mainButtonText
            binding.actionButton.text = value.mainButtonHint
            // contentLayout carries the main click handler and is hidden when mainButtonText is blank;
            // the view named actionButton shows mainButtonHint.
            binding.contentLayout.visibility = if (value.mainButtonText.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.actionButton.visibility = if (value.mainButtonHint.isNullOrBlank()) View.GONE else View.VISIBLE
            // This when has no else branch, so each new ButtonType value needs its own background
            // drawable here.
            binding.contentLayout.setBackgroundResource(
                when (value.mainButtonType) {
                    ButtonType.NORMAL -> R.drawable.button_main_background_normal
                    ButtonType.IMPORTANT -> R.drawable.button_main_background_important
                    ButtonType.DARK -> R.drawable.button_main_background_dark
                }
            )

            // Text and background are updated only when buttonSpec is present, so a hidden middle
            // button keeps whatever it showed for the last value that had one.
            binding.middleActionButton.setVisibleOrGone(value.buttonSpec != null)
            value.buttonSpec?.let {
                // Its click handler reads buttonSpec again at tap time, so the type it passes
                // always belongs to the current actionButton.
                binding.middleActionButton.text = it.text
                binding.middleActionButton.setBackgroundResource(it.background)
            }

            binding.additionalTitle.text = value.titleText
            binding.additionalImage.text = value.detailText
            binding.additionalTitle.visibility = if (value.titleText.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.additionalImage.visibility = if (value.detailText.isNullOrBlank()) View.GONE else View.VISIBLE

            // The rules link is rebound before the tick, and the tick first removes any pending
            // post, so a timer from the previous value never keeps running next to the new one.
            bindAcceptRules()
            tickRunnable.run()
        }

    init {
        orientation = VERTICAL

        // The handlers read actionButton when tapped, not when registered, so they always act on
        // the latest assigned value.
        binding.contentLayout.setOnClickListener { handleMainButtonClick() }
        binding.middleActionButton.setOnClickListener {
            actionButton.buttonSpec?.let {
                actionCallback?.onMiddleButtonAction(it.type)
            }
        }
        binding.actionButton.setOnClickListener { handleAdditionalButtonClick() }
    }

    /**
     * Used as an expression, this when must cover every ButtonEvent and null. ArriveAtAddress uses
     * the first address action, and the !! throws if addressActions is null.
     */
    private fun handleMainButtonClick() = when (actionButton.primaryAction) {
        is ButtonEvent.TakeOrder -> activity.onPrimaryAction()
        is ButtonEvent.FinishAddresses -> continueActionForButton(actionButton)
        is ButtonEvent.StartAddresses -> {
            // The analytics event is sent before the departure request, so it is recorded even if
            // sending the pending check-ins fails.
            Analytics.trackEvent(OrderPointDepartureButtonTapEvent(actionButton.orderId))
            departFromButton(actionButton)
        }
        is ButtonEvent.ArriveAtAddress -> sendPointArrival(actionButton.addressActions!![0].addressId, actionButton.orderId)
        is ButtonEvent.Backpayment -> orderExecutionManager.openBackpaymentPhoto(activity)
        is ButtonEvent.CodPhoto -> orderExecutionManager.openCodPhoto(activity)
        is ButtonEvent.OrderChanges, is ButtonEvent.TapToGoNotInstalled,
        is ButtonEvent.TapToGoNoAccessCode, is ButtonEvent.TapToGoTutorialTap ->
            actionCallback?.onAlternateAction(actionButton)
        is ButtonEvent.PendingFailedCheckins -> resendCheckIns(actionButton.orderId)
        // These events and a null action leave the main tap with no effect.
        ButtonEvent.BareEventOne, ButtonEvent.BareEventTwo, ButtonEvent.BareEventThree, ButtonEvent.BareEventFour,
        ButtonEvent.BareEventFive, ButtonEvent.BareEventSix, ButtonEvent.BareEventSeven, ButtonEvent.BareEventEight,
        ButtonEvent.BareEventNine, null -> Unit
    }

    /**
     * Only OrderChanges, FinishAddresses and the three TapToGo events do anything from this
     * button; every other case is an explicit no-op.
     */
    private fun handleAdditionalButtonClick() = when (actionButton.primaryAction) {
        is ButtonEvent.OrderChanges -> {
            Analytics.trackEvent(OrderChangesDeclineTap(actionButton.orderId))
            // The decline tap is tracked first, then the abandon confirmation is shown for the
            // current order.
            orderExecutionManager.confirmAbandon(context, actionButton.orderId)
        }
        is ButtonEvent.FinishAddresses -> {
            val orderId = actionButton.orderId
            Analytics.trackEvent(FailedDeliveryButtonTap(orderId))

            // Unlike the main button, this path never asks which address to use: it always takes
            // the first one, and the !! throws if addressActions is null.
            val addressAction = actionButton.addressActions!![0]
            // The location is prepared for that address's coordinates. A progress dialog may be
            // shown while it loads, and on success the check-in issues screen opens with the
            // location, which may be null.
            locationTrackingProvider.prepareCheckInLocation(addressAction.addressLatitude, addressAction.addressLongitude)
                .observeSingleOnMain()
                .compose(DelayedProgressSingleDialogTransformer(context, context.getString(R.string.common_getting_location)))
                .subscribe(
                    { location ->
                        orderExecutionManager.openCheckInIssues(
                            context as AppCompatActivity,
                            actionButton.orderId,
                            addressAction.addressId,
                            location.value as Location?
                        )
                    },
                    { e ->
                        if (running) {
                            // A new handler is built for each failure and reports through an
                            // informer bound to this view's context.
                            LocationErrorHandler().handleLocationError(e, LocationErrorInformer(context))
                        }
                    }
                ).verifyDisposable()
        }
        is ButtonEvent.StartAddresses -> Unit
        is ButtonEvent.ArriveAtAddress -> Unit
        is ButtonEvent.TakeOrder -> Unit
        is ButtonEvent.Backpayment, is ButtonEvent.CodPhoto -> Unit
        is ButtonEvent.TapToGoNotInstalled, is ButtonEvent.TapToGoNoAccessCode, is ButtonEvent.TapToGoTutorialTap ->
            actionCallback?.onDefaultAction(actionButton)
        is ButtonEvent.PendingFailedCheckins -> Unit
        ButtonEvent.BareEventOne, ButtonEvent.BareEventTwo, ButtonEvent.BareEventThree, ButtonEvent.BareEventFour,
        ButtonEvent.BareEventFive, ButtonEvent.BareEventSix, ButtonEvent.BareEventSeven, ButtonEvent.BareEventEight,
        ButtonEvent.BareEventNine, null -> Unit
    }

    /**
     * With exactly one address the action continues on it at once. With any other count, including
     * zero, the selection dialog opens. The cast throws ClassCastException if the list is not an
     * ArrayList.
     */
    private fun continueActionForButton(actionButton: ActionButton) {
        if (actionButton.addressActions!!.size == 1) {
            continueActionOnAddress(actionButton.addressActions!![0].addressId)
        } else {
            val title = context.getString(R.string.dialog_select_address_arrive_title)
            // The dialog reports the chosen id back to continueActionOnAddress, which looks it up
            // again on the current actionButton.
            showAddressSelection(title, actionButton.addressActions as ArrayList<AddressAction>)
        }
    }

    /**
     * The id is looked up on the actionButton current at call time. If that value was replaced
     * while the dialog was open and no longer holds the id, error() throws IllegalStateException.
     */
    private fun continueActionOnAddress(addressId: String) {
        val addressAction = actionButton.findAddressAction(addressId)
            ?: error("Cannot continue action")

        // Only FinishAddresses and StartAddresses act on a selected address; other actions do nothing.
        when (actionButton.primaryAction) {
            is ButtonEvent.FinishAddresses -> {
                val orderId = actionButton.orderId
                val sequence = addressAction.sequence
                // The close tap is tracked with the address's sequence before the location request
                // starts.
                Analytics.trackEvent(OrderPointCloseButtonTap(orderId, addressId, sequence))
                // After a location arrives, checkInForAction passes it, possibly null, to the
                // activity's check-in flow.
                locationTrackingProvider.prepareCheckInLocation(addressAction.addressLatitude, addressAction.addressLongitude)
                    .observeSingleOnMain()
                    .compose(DelayedProgressSingleDialogTransformer(context, context.getString(R.string.common_getting_location)))
                    .subscribe(
                        { location ->
                            checkInForAction(addressAction, location.value as Location?)
                        },
                        { e ->
                            if (running) {
                                LocationErrorHandler().handleLocationError(e, LocationErrorInformer(context))
                            }
                        }
                    ).verifyDisposable()
            }
            is ButtonEvent.StartAddresses -> {
                // Departure goes through sendAddressDepart, so pending check-ins are still sent
                // first.
                sendAddressDepart(actionButton.orderId, addressId)
            }
            else -> Unit
        }
    }

    /**
     * Only pending tick posts are removed. The next actionButton assignment or start call runs the
     * tick again.
     */
    fun stop() {
        running = false
        handler.removeCallbacks(tickRunnable)
    }

    /**
     * Runs one tick at once, so the timer text updates without waiting for the first 100 ms post.
     */
    fun start() {
        running = true
        tickRunnable.run()
    }

    /**
     * Replaces any earlier callback; only one receiver gets middle, alternate and default actions.
     */
    fun setActionButtonCallback(actionButtonCallback: ActionCallback) {
        this.actionCallback = actionButtonCallback
    }

    /**
     * Each run removes its own pending post and hides both timer views, then redraws from the
     * current timer. Only the countdown and paid-waiting branches post again; a duration timer or
     * a null timer is drawn once.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            // Hiding first means any view a branch doesn't explicitly show stays hidden, including
            // when the timer is null.
            binding.timeLeftText.visibility = GONE
            binding.countdownDescriptionView.visibility = GONE

            val timer = actionButton.timer
            val now = clock.now()
            when (timer) {
                is CountdownTimer -> updateCountdown(timer, now)
                is DurationTimer -> showStatusBanner(timer)
                is PaidWaitingTimer -> showTimerStatus(timer, now)
                null -> Unit
            }
        }
    }

    private fun showTimerStatus(timer: PaidWaitingTimer, now: DateTime) {
        // abs() keeps the elapsed time positive. With a start of 10:00:00 and now at 10:02:30, the
        // duration is 150 seconds.
        val duration = Duration(timer.startPaidWaitingDateTime, now).abs()
        binding.timeLeftText.text = formatDuration(duration)
        binding.timeLeftText.visibility = VISIBLE
        binding.timeLeftText.setTextColor(primaryColor)

        binding.countdownDescriptionView.text = timer.description
        binding.countdownDescriptionView.visibility = VISIBLE
        binding.countdownDescriptionView.setTextColor(secondaryColor)

        // Reposts so the elapsed time keeps climbing for as long as this timer stays on the
        // button.
        handler.postDelayed(tickRunnable, 100)
    }

    /**
     * Shows a fixed duration with no repost, so the text changes only when a new actionButton is
     * assigned.
     */
    private fun showStatusBanner(timer: DurationTimer) {
        binding.timeLeftText.setTextColor(primaryColor)
        binding.timeLeftText.text = formatDuration(timer.duration)
        binding.timeLeftText.visibility = VISIBLE

        binding.countdownDescriptionView.setTextColor(secondaryColor)
        binding.countdownDescriptionView.text = timer.description
        binding.countdownDescriptionView.visibility = VISIBLE
    }

    /**
     * Mirrors continueActionForButton but sends the departure directly when there is one address,
     * and uses the leave title otherwise.
     */
    private fun departFromButton(button: ActionButton) {
        if (button.addressActions!!.size == 1) {
            val addressId = button.addressActions!![0].addressId
            sendAddressDepart(button.orderId, addressId)
        } else {
            val title = context.getString(R.string.dialog_select_address_leave_title)
            showAddressSelection(title, button.addressActions as ArrayList<AddressAction>)
        }
    }

    /**
     * Success does nothing visible. Any error shows a dialog with an info icon and an exit button.
     */
    private fun resendCheckIns(orderId: String) {
        checkInProvider.sendPendingCheckIns(orderId)
            .observeCompletableOnMain()
            .withDelayedProgressDialog(context)
            .subscribe(
                {},
                {
                    val message = AlertDialogBuilder()
                        .setCustomView(AlertIcon.InfoIcon)
                        .setMessageRes(R.string.order_resend_checkins_error_msg)
                        .setPositiveButton(R.string.button_exit, null)
                        .build()

                    DAlertDialog(context, message).show()
                }
            )
            .verifyDisposable()
    }

    private fun sendAddressDepart(orderId: String, addressId: String) {
        // Pending check-ins must be sent successfully before startPoint is called; any
        // error stops the departure.
        checkInProvider.sendPendingCheckIns(orderId)
            .observeCompletableOnMain()
            .withDelayedProgressDialog(context)
            .subscribe(
                { orderExecutionManager.startPoint(context, addressId, orderId) },
                { error ->
                    val isOfflineException = error is OfflineRequestException
                    // An offline failure gets its own message and is not logged; every other error
                    // is logged and shown with the generic resend error.
                    val message = if (isOfflineException) R.string.order_resend_checkins_error_offline
                    else R.string.order_resend_checkins_error

                    if (!isOfflineException) error.logException()
                    context.showAlert(icon = AlertIcon.InfoIcon, message = context.getString(message))
                }
            )
    }

    /**
     * The address is resolved again on the current actionButton, and error() throws
     * IllegalStateException if it is missing.
     */
    private fun sendPointArrival(addressId: String, orderId: String) {
        val addressAction = actionButton.findAddressAction(addressId)
            ?: error("Cannot send point arrival")
        val sequence = addressAction.sequence
        // Arrival is tracked with the address's sequence before the location request, so the event
        // is sent even if locating fails.
        Analytics.trackEvent(OrderPointArrivedButtonTapEvent(orderId, addressId, sequence))

        locationTrackingProvider.prepareCheckInLocation(addressAction.addressLatitude, addressAction.addressLongitude)
            .observeSingleOnMain()
            .compose(DelayedProgressSingleDialogTransformer(context, context.getString(R.string.common_getting_location)))
            .subscribe(
                { location ->
                    orderExecutionManager.arrive(context, addressAction, location.value as Location?)
                },
                { e ->
                    if (running) {
                        LocationErrorHandler().handleLocationError(e, LocationErrorInformer(context))
                    }
                }
            ).verifyDisposable()
    }

    private fun showAddressSelection(title: String, addresses: ArrayList<AddressAction>) {
        // The title tells the user whether they are choosing an address to arrive at or to leave
        // from.
        val dialog = AddressActionSelectDialogFragment.newInstance(title, addresses)
        dialog.show(activity.supportFragmentManager, "address_selection")
        // The listener is attached right after show; the chosen point id is routed to
        // continueActionOnAddress, which acts only for FinishAddresses and StartAddresses.
        dialog.listener = object : OrderBottomButtonView {
            override fun setText(pointId: String) {
                this@OrderActionView.continueActionOnAddress(pointId)
            }
        }
    }

    private fun checkInForAction(addressAction: AddressAction, location: Location?) {
        // The check-in flow is delegated to the host activity with the address id and the
        // location, which may be null.
        activity.startCheckIn(addressAction.addressId, location)
    }

    private fun bindAcceptRules() {
        // The rules text comes from hintText, while the link below comes from acceptRulesUrl.
        binding.acceptRulesTextView.setTextOrHide(actionButton.hintText)
        actionButton.acceptRulesUrl.let { rulesLink ->
            if (rulesLink.isNullOrBlank()) {
                // The listener is cleared for a null or blank link, so a link from an earlier
                // actionButton can't be opened.
                binding.acceptRulesTextView.setOnClickListener(null)
            } else {
                binding.acceptRulesTextView.setOnClickListener {
                    // Opens the rules URL in the in-app web view with fixed title strings.
                    WebViewActivity.start(
                        context,
                        rulesLink,
                        context.getString(R.string.common_web_event_title),
                        context.getString(R.string.common_web_event_icon_title)
                    )
                }
            }
        }
    }

    private fun updateCountdown(timer: CountdownTimer, now: DateTime) {
        // A null startTime returns before reposting, which ends ticking for this timer.
        val startTime = timer.startTime ?: return
        // The repost comes before the duration check, so a countdown that is still too far away
        // keeps polling until it comes into range.
        handler.postDelayed(tickRunnable, 100)
        // The duration is positive while startTime is ahead and negative after it. With startTime
        // at 10:30, now at 10:10 and a timer duration of 15 min, 20 min is longer, so the method
        // returns and the views stay hidden. From 10:15 the countdown shows.
        val duration = Duration(now, startTime)
        if (timer.duration?.let { duration.isLongerThan(it) } == true) return

        binding.timeLeftText.visibility = VISIBLE
        binding.countdownDescriptionView.visibility = VISIBLE
        when (timer.type) {
            is DeadlineState.UntilFine -> {
                // Once startTime has passed, the countdown value is hidden and only the overdue
                // description is shown in the accent colour.
                if (now.isAfter(startTime)) {
                    binding.timeLeftText.setTextColor(accentColor)
                    binding.timeLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    binding.timeLeftText.visibility = GONE

                    binding.countdownDescriptionView.setTextColor(accentColor)
                    binding.countdownDescriptionView.setText(R.string.order_title_overdue_accepted)
                } else {
                    binding.timeLeftText.setTextColor(primaryColor)
                    binding.timeLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

                    binding.countdownDescriptionView.setTextColor(primaryColor)
                    binding.countdownDescriptionView.setText(R.string.order_hint_awaiting_payment)
                }
                // The description gets extra top space when the countdown value above it is hidden
                val paddingTopDp = if (binding.timeLeftText.visibility != VISIBLE) 16 else 0
                // The top padding is recalculated on every tick because the visibility of
                // timeLeftText can change between ticks.
                binding.countdownDescriptionView.setPaddings(top = dpToPxRounded(paddingTopDp))

                // This overrides the earlier VISIBLE: the description shows only when a departure
                // penalty fee exists.
                binding.countdownDescriptionView.setVisibleOrGone(
                    timer.type.isDepartPenaltyFeeExists
                )
            }
            is DeadlineState.UntilDateEnd -> {
                val travelTime = timer.type.travelDuration
                // Without a lateDateTime, startTime is used as the late threshold.
                val lateTime = timer.type.lateDateTime ?: startTime

                val lastUpdateDuration = Duration(now, actionButton.lastUpdateDateTime)
                // lastUpdateDuration runs from now to lastUpdateDateTime, so it is negative when
                // the last update is in the past, and adding it subtracts the time elapsed since
                // that update. With a travel time of 20 min and a last update 5 min ago, the
                // projected arrival is now + 15 min, and the order counts as late if that is after
                // lateTime.
                val isLate = travelTime?.let { now.plus(it).plus(lastUpdateDuration).isAfter(lateTime) }
                    ?: now.isAfter(lateTime)

                // In the late state both views use the accent colour; the description tells apart
                // a time already past startTime from one that is not yet past it.
                if (isLate) {
                    binding.timeLeftText.setTextColor(accentColor)
                    binding.timeLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)

                    binding.countdownDescriptionView.setTextColor(accentColor)
                    if (now.isAfter(startTime)) {
                        binding.countdownDescriptionView.setText(R.string.order_title_overdue_outlay)
                    } else {
                        binding.countdownDescriptionView.setText(R.string.order_title_timeout_yet)
                    }
                } else {
                    binding.timeLeftText.setTextColor(primaryColor)
                    binding.timeLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

                    // When the projection is on time, a running timer shows only the countdown; a
                    // stopped one adds the wait text.
                    if (timer.running) {
                        binding.countdownDescriptionView.visibility = GONE
                    } else {
                        binding.countdownDescriptionView.setTextColor(primaryColor)
                        binding.countdownDescriptionView.setText(R.string.order_time_wait)
                    }
                }
            }
        }

        // Set last for every drawn case, so the value matches the duration computed on this tick.
        binding.timeLeftText.text = formatDuration(duration)
    }

    /**
     * onDefaultAction is called from the additional button for TapToGo events and does nothing
     * unless overridden. onAlternateAction is called from the main button for OrderChanges and
     * TapToGo events. onMiddleButtonAction receives the type of the current buttonSpec.
     */
    abstract class ActionCallback {
        open fun onDefaultAction(button: ActionButton) {}
        abstract fun onAlternateAction(button: ActionButton)
        abstract fun onMiddleButtonAction(event: ButtonEvent)
    }
}
