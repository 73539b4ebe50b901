/*
 * Drives the screen where a courier picks how to confirm arrival at one address of an order
 * (signature, photo, or QR code and/or numeric code) and, when paid waiting is enabled in the app
 * config, how many minutes of paid waiting to claim. The constructor loads the order and address
 * and builds the list of minute values for the slider from server time. attachView lists the
 * check-in types and may start the only one straight away; the other view callbacks then change
 * the paid-waiting state and redraw it through updateView. Every method that reaches the view
 * needs attachView to have run first and detachView not yet.
 */
package com.zenberel.delivery.ui.order_checkin

import com.zenberel.delivery.model.Address
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.Order
import com.zenberel.delivery.ui.orders.OrderExecutionView
import com.zenberel.delivery.ui.order_checkin.types.CheckinTypeItem
import com.zenberel.utils.NumberUtils
import core.base.common.time.clock.ServerClock
import core.base.common.resources.ResourceProvider
import ru.mibetec.model.appconfig.AppConfigProvider
import `in`.wefast.R
import org.joda.time.DateTime
import org.joda.time.Seconds

class CheckinTypePresenter(
    private val parameters: CheckinTypeFragment.Parameters,
    private val resources: ResourceProvider,
    private val orderExecutionView: OrderExecutionView,
    private val appConfigProvider: AppConfigProvider
) : CheckinTypeActions {
    private val order: Order
    private val address: Address
    private val paidWaitingMinutes: Int
    private val waitingValues: List<Int>
    private var elapsedMinutes: Int = 0
    private var selectedMinutes: Int? = null
    private var paidWaitingActive = false

    private var view: CheckinTypeView? = null

    init {
        order = AuthorizationManager.getInstance().currentUser.cache.activeOrders.getNewestOrder(parameters.orderId)
        // The address must belong to the order, otherwise the non-null assertion throws during
        // construction.
        address = order.addresses.find { it.id == parameters.addressId }!!
        if (appConfigProvider.appConfig.paidWaitingEnabled) {
            val startPaidWaitingDateTime = address.startPaidWaitingDateTime
            val now = ServerClock.getInstance().getServerTime(DateTime.now())!!
            // Paid waiting time elapsed so far, rounded up to whole minutes
            paidWaitingMinutes = if (startPaidWaitingDateTime != null && !now.isBefore(startPaidWaitingDateTime)) {
                // Elapsed time is measured against server time, and a start time still in the
                // future counts as zero minutes.
                val seconds = Seconds.secondsBetween(startPaidWaitingDateTime, now).seconds
                val minutes = seconds / 60
                // Any partial minute rounds up: 125 seconds gives minutes 2, and 2*60-125 is -5,
                // which is not zero, so the result is 3; exactly 120 seconds gives 2.
                minutes + if (minutes * 60 - seconds == 0) 0 else 1
            } else {
                0
            }
            // elapsedMinutes is still 0 here, so the values run 0..paidWaitingMinutes; with no
            // paid waiting elapsed the list is just [0].
            waitingValues = (elapsedMinutes..paidWaitingMinutes).toList()
            selectedMinutes = 0
        } else {
            paidWaitingMinutes = 0
            // A null selection is what makes getPaidWaitingLimit return null when the feature is
            // off.
            selectedMinutes = null
            waitingValues = emptyList()
        }
    }

    /**
     * Builds hours and minutes from resource units, for example 125 gives "2 h 5 min", 120 gives
     * "2 h" and 0 gives "0 min".
     */
    private fun formatDuration(minutes: Int): String {
        val h = minutes / 60
        val m = minutes - h * 60
        val s = StringBuilder()
        if (h > 0) {
            s.append("$h ${resources.getString(R.string.h)}")
        }
        if (m > 0 || h == 0) {
            if (s.isNotEmpty()) {
                s.append(' ')
            }
            s.append("$m ${resources.getString(R.string.min_short)}")
        }
        return s.toString()
    }

    /**
     * A single value leaves nothing to choose on the slider, which attachView uses to decide
     * whether to show the controls.
     */
    private fun hasMultipleValues() = waitingValues.size > 1

    /**
     * Share of the slider range that is selected, for example 4 of 0..10 gives 0.4; it needs a
     * non-null selectedMinutes.
     */
    private fun getProgress() = (selectedMinutes!! - elapsedMinutes).toFloat() / (paidWaitingMinutes - elapsedMinutes)

    /**
     * Returns null when paid waiting is disabled in config, 0 when it is not switched on, and
     * otherwise the selected minutes plus the order's free waiting minutes, for example 4 + 15 =
     * 19.
     */
    private fun getPaidWaitingLimit(): Int? {
        val minutes = selectedMinutes ?: return null
        return if (paidWaitingActive) minutes + order.freeWaitingMinutes else 0
    }

    private fun updateView() {
        view!!.apply {
            if (paidWaitingActive) {
                enablePaidWaiting()
                showTimeOptions(
                    values = waitingValues,
                    startLabel = formatDuration(elapsedMinutes),
                    endLabel = formatDuration(paidWaitingMinutes),
                    selected = selectedMinutes!!
                )
                updateTimeTitle(getProgress(), formatDuration(selectedMinutes!!))
                // With automatic handling, a zero points amount shows the points message;
                // otherwise the text depends on the payment method.
                if (order.isPaidWaitingHandledAutomatically) {
                    val amount = order.paidWaitingTimespanAmountPoints
                    if (NumberUtils.isZero(amount)) {
                        showPaymentMethod(resources.getString(R.string.paid_waiting_payment_method_auto_points))
                    } else {
                        when (order.paymentMethod) {
                            Order.PaymentMethod.CASH -> showPaymentMethod(resources.getString(R.string.paid_waiting_payment_method_auto_cash))
                            Order.PaymentMethod.QIWI -> showPaymentMethod(resources.getString(R.string.paid_waiting_payment_method_auto_qiwi))
                            Order.PaymentMethod.ON_ACCOUNT, Order.PaymentMethod.BANK_CARD -> showPaymentMethod(
                                resources.getString(R.string.paid_waiting_payment_method_auto_cashless)
                            )
                        }
                    }
                } else {
                    hidePaymentMethod()
                }
            } else {
                // While inactive the slider and title are pinned to zero, but selectedMinutes
                // keeps its value for when paid waiting is switched back on.
                disablePaidWaiting()
                showTimeOptions(
                    values = waitingValues,
                    startLabel = formatDuration(elapsedMinutes),
                    endLabel = formatDuration(paidWaitingMinutes),
                    selected = 0
                )
                updateTimeTitle(0f, formatDuration(0))
                hidePaymentMethod()
            }
        }
    }

    /**
     * Methods are tried in a fixed order, so when several are present signature wins, then photo,
     * then QR and code together, then either one alone.
     */
    private fun startCheckin(methods: List<Address.CheckinMethod>) {
        fun contains(method: Address.CheckinMethod) = methods.contains(method)
        when {
            contains(Address.CheckinMethod.SIGNATURE) -> {
                orderExecutionView.startSignature(
                    order.id,
                    address.id,
                    address.person,
                    address.name,
                    false,
                    false,
                    parameters.courierLocation,
                    getPaidWaitingLimit()
                )
            }
            contains(Address.CheckinMethod.PHOTO) -> {
                orderExecutionView.startPhoto(order.id, address.id, address.name, parameters.courierLocation, getPaidWaitingLimit())
            }
            contains(Address.CheckinMethod.QR_CODE) && contains(Address.CheckinMethod.CODE) -> {
                orderExecutionView.startCodeAndQr(address.id, parameters.courierLocation, getPaidWaitingLimit())
            }
            contains(Address.CheckinMethod.QR_CODE) -> {
                orderExecutionView.startQrCode(address.id, true, null, parameters.courierLocation, getPaidWaitingLimit())
            }
            contains(Address.CheckinMethod.CODE) -> {
                orderExecutionView.startCode(address.id, parameters.courierLocation, getPaidWaitingLimit())
            }
        }
        // The view closes after any branch, and also when no method matched, as with an empty
        // list.
        view!!.close()
    }

    override fun detachView() {
        view = null
    }

    override fun setPaidWaitingActive(active: Boolean) {
        // Switching on only asks for confirmation, and the flag is set later by startPaidWaiting,
        // while switching off takes effect at once.
        if (paidWaitingActive != active) {
            if (active) {
                view!!.showConfirmationDialog()
            } else {
                this.paidWaitingActive = active
                updateView()
            }
        }
    }

    override fun startPaidWaiting() {
        paidWaitingActive = true
        updateView()
    }

    override fun refresh() {
        updateView()
    }

    override fun attachView(view: CheckinTypeView) {
        this.view = view
        val items = ArrayList<CheckinTypeItem>()
        val methods = address.checkinMethods
        if (methods.contains(Address.CheckinMethod.SIGNATURE)) {
            items.add(
                CheckinTypeItem(
                    R.string.take_signature,
                    R.drawable.ic_take_signature,
                    listOf(Address.CheckinMethod.SIGNATURE)
                )
            )
        }
        if (methods.contains(Address.CheckinMethod.PHOTO)) {
            items.add(
                CheckinTypeItem(
                    R.string.take_photo,
                    R.drawable.ic_take_photo,
                    listOf(Address.CheckinMethod.PHOTO)
                )
            )
        }
        // QR code and numeric code share one item; listOfNotNull keeps QR before code and drops
        // whichever is missing.
        if (methods.contains(Address.CheckinMethod.QR_CODE) || methods.contains(Address.CheckinMethod.CODE)) {
            items.add(
                CheckinTypeItem(
                    R.string.other_checkin,
                    R.drawable.ic_other_checkin,
                    methods.run {
                        listOfNotNull(
                            firstOrNull { it == Address.CheckinMethod.QR_CODE },
                            firstOrNull { it == Address.CheckinMethod.CODE }
                        )
                    }
                )
            )
        }
        view.showCheckinTypes(items)
        // The paid-waiting controls are drawn only when the slider offers a choice.
        if (hasMultipleValues()) {
            updateView()
        }
        // With no slider choice and at most one method, check-in starts at once; an empty method
        // list passes an empty list, so startCheckin just closes the view.
        if (!hasMultipleValues() && address.checkinMethods.size <= 1) {
            startCheckin(address.checkinMethods.take(1))
        }
    }

    override fun onTypeSelected(type: CheckinTypeItem) {
        startCheckin(type.methods)
    }

    override fun onSliderMoved(progress: Int) {
        // The slider position is used directly as a minute count, matching the 0-based
        // waitingValues.
        this.selectedMinutes = progress
        view!!.updateTimeTitle(getProgress(), formatDuration(progress))
    }
}
