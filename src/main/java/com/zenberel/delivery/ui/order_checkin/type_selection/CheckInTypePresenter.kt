/*
 * Drives the screen where a courier picks how to check in at one delivery point and, optionally,
 * how much paid waiting time to charge. The constructor loads the order synchronously, finds the
 * point, and derives the waited minutes and the slider options from the paid-waiting start time
 * and any recorded interruption. On attach it lists the check-in buttons and, when there is
 * nothing to choose, checks in straight away. Plain methods are routed to a matching
 * OrderDetailsCallbacks call. Cash-on-delivery types go through CodPaymentProvider asynchronously
 * and end in the success or failure handler. Each check-in and each successful payment finishes
 * with coordinator.execute().
 */
package com.zenberel.delivery.ui.order_checkin.type_selection

import app.clock.AppClock
import app.payment.PaymentItem
import app.res.DrawableIds
import app.res.StringResourceIds
import waiting.TimeOption
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import com.zenberel.delivery.ui.orders.OrderDetailsCallbacks
import io.reactivex.disposables.Disposable
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.withDelayedProgressSingle
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point

class CheckInTypePresenter(
    private val parameters: CheckInParameters,
    private val strings: Strings,
    private val orderExecution: OrderDetailsCallbacks,
    private val codPaymentProvider: CodPaymentProvider,
    orderProviderContract: OrderDataSource,
    appConfigProvider: AppConfigRepository,
    paidWaitingProvider: PaidWaitingProvider,
    private val coordinator: ViewAction
) : BaseMoxyPresenter<CheckInTypeView>() {

    /**
     * blockingGet blocks the constructing thread until the order arrives, so every later member
     * can use the order without null checks.
     */
    private val order = orderProviderContract.getOrder(parameters.orderId).blockingGet()

    /**
     * first throws NoSuchElementException if the order has no point with the requested address id,
     * so construction fails rather than showing an empty screen.
     */
    private val point = order.points.first { it.id == parameters.addressId }

    /**
     * Upper end of the paid-waiting range. It is the measured wait when the config allows changing
     * it, and 0 otherwise.
     */
    private val paidWaitingMinutes: Int

    /**
     * Selectable waiting values. It stays empty when the config forbids changing the waiting time.
     */
    private val timeOptions: List<Int>

    /**
     * Null means no waiting time was chosen, which makes totalWaitingMinutes null as well.
     */
    private var selectedMinutes: Int? = null
    private var paidWaitingEnabled = false
    /**
     * Holds the in-flight COD payment request so a second tap is ignored until doFinally clears
     * it.
     */
    private var paymentDisposable: Disposable? = null
    /**
     * Lower end of the range. It is never reassigned in this class and must stay declared above
     * init so it is already 0 when TimeOption is built.
     */
    private var baseMinutes = 0

    init {
        // A recorded interruption freezes the waiting clock at its timestamp. Without one, the
        // wait runs up to the current time.
        val showInterruption = paidWaitingProvider.getPaidWaitingInterruption(order.id, point.id)
        val pointArrivalTime = point.startPaidWaitingDateTime
        val stopTime = if (showInterruption != null) {
            showInterruption.timestamp
        } else {
            AppClock.now()
        }

        // Whole minutes between arrival and stop, truncated by integer division. For example,
        // 10:00:00 to 10:07:45 is 465 seconds, giving 7. A missing arrival time or a stop before
        // arrival gives 0.
        val diff = if (pointArrivalTime == null || stopTime.isBefore(pointArrivalTime)) {
            0
        } else {
            Seconds.secondsBetween(pointArrivalTime, stopTime).seconds / 60
        }

        // When changing is allowed, the slider starts at 0 minutes. When it is not, the measured
        // wait is fixed, and only if an interruption exists. Otherwise no waiting time is sent at
        // all.
        if (appConfigProvider.serverAppConfigStore.isAllowedToChangeWaitingTime) {
            paidWaitingMinutes = diff
            timeOptions = TimeOption(baseMinutes, paidWaitingMinutes).toList()
            selectedMinutes = 0
        } else {
            paidWaitingMinutes = 0
            selectedMinutes = if (showInterruption != null) diff else null
            timeOptions = listOf()
        }
    }

    override fun onViewAttached(view: CheckInTypeView) {
        super.onViewAttached(view)

        // Buttons are always shown first, so they stay visible even when the auto check-in below
        // runs immediately.
        view.displayCheckInTypeButtons(buildCheckInMethods())

        if (hasMultipleTimeOptions()) {
            updateView()
        }

        // DELIVERY_FAILED is not a check-in choice, so it is excluded when deciding whether the
        // courier has anything to pick.
        val checkInMethods = point.checkInMethods.filter { it != Point.CheckInMethod.DELIVERY_FAILED }

        val showZeroOptionThenHaveDelayedPayment = point.checkInMethods.contains(Point.CheckInMethod.DELAYED)
        // Auto check-in happens only when there is no waiting time to pick, at most one real
        // method, and no DELAYED payment whose COD options need a choice. An empty list still
        // reaches coordinator.execute() inside checkIn.
        if (hasMultipleTimeOptions().not() && checkInMethods.size <= 1 && showZeroOptionThenHaveDelayedPayment.not()) {
            checkIn(checkInMethods)
        }
    }

    fun onCheckInTypeSelected(paymentItem: PaymentItem) {
        when (paymentItem) {
            is PaymentItem.MethodsItem -> {
                checkIn(paymentItem.methods)
            }
            is PaymentItem.CodItem -> {
                // Ignores taps while a previous payment request is still running.
                if (paymentDisposable != null && paymentDisposable?.isDisposed == false) return
                // selectedMinutes is sent as chosen, without the free waiting minutes that
                // totalWaitingMinutes adds.
                codPaymentProvider.choosePaymentType(
                    order,
                    point,
                    paymentItem.codPaymentType,
                    selectedMinutes,
                    paymentItem.cashAllowed,
                    paymentItem.cardAllowed,
                    paymentItem.guideResourceKey
                )
                    .observeSingleOnMain()
                    .withDelayedProgressSingle(viewState::showBlockingProgress, viewState::hideBlockingProgress)
                    .doOnSubscribe { paymentDisposable = it }
                    .doFinally { paymentDisposable = null }
                    .subscribe(
                        this::onChoosePaymentTypeSuccess,
                        this::onChoosePaymentTypeFailure
                    )
                    .disposeOnDetach()
            }
        }
    }

    fun refreshView() {
        updateView()
    }

    /**
     * Turns paid waiting on without asking, unlike setPaidWaitingEnabled(true), which only shows
     * the confirmation.
     */
    fun enablePaidWaiting() {
        paidWaitingEnabled = true
        updateView()
    }

    fun setPaidWaitingEnabled(enabled: Boolean) {
        // Repeated toggles to the current state do nothing.
        if (paidWaitingEnabled == enabled) return
        if (enabled) {
            // Enabling only asks for confirmation here. The flag changes later through
            // enablePaidWaiting.
            viewState.displayPaidWaitingEnableConfirmation()
        } else {
            paidWaitingEnabled = false
            updateView()
        }
    }

    /**
     * Updates only the progress and label. The option list and payment label are left as they are.
     */
    fun setSelectedMinutes(minutes: Int) {
        selectedMinutes = minutes
        viewState.updateSelectedWaitTime(calculateProgress(), formatMinutes(minutes))
    }

    private fun updateView() {
        if (paidWaitingEnabled) {
            viewState.enablePaidWaitingSelection()
            // selectedMinutes!! relies on init having set it to 0 whenever options exist. With the
            // flag on and a null selection, this throws.
            viewState.displayPossiblePaidWaitingTimes(
                timeOptions,
                formatMinutes(baseMinutes),
                formatMinutes(paidWaitingMinutes),
                selectedMinutes!!
            )
            viewState.updateSelectedWaitTime(calculateProgress(), formatMinutes(selectedMinutes!!))

            // The payment-method label shows only when the order settles paid waiting itself.
            // Points take priority over the order's payment method.
            if (order.isPaidWaitingHandledAutomatically) {
                if (order.paidWaitingTimespanAmountPoints.isNotZero()) {
                    viewState.displayPaidWaitingPaymentMethod(strings.getString(StringResourceIds.paid_waiting_payment_points))
                } else {
                    when (order.paymentMethod) {
                        Order.PaymentMethod.CASH -> {
                            viewState.displayPaidWaitingPaymentMethod(strings.getString(StringResourceIds.paid_waiting_payment_cash))
                        }
                        Order.PaymentMethod.ON_ACCOUNT,
                        Order.PaymentMethod.BANK_CARD,
                        Order.PaymentMethod.PAYMENT_SYSTEM -> {
                            viewState.displayPaidWaitingPaymentMethod(strings.getString(StringResourceIds.paid_waiting_payment_non_cash))
                        }
                        Order.PaymentMethod.QIWI -> {
                            viewState.displayPaidWaitingPaymentMethod(strings.getString(StringResourceIds.paid_waiting_payment_qiwi))
                        }
                        else -> {}
                    }
                }
            } else {
                viewState.hidePaidWaitingPaymentMethod()
            }
        } else {
            // With paid waiting off, the same options are shown but pinned to 0 with zero
            // progress, so nothing is charged visually.
            viewState.disablePaidWaitingSelection()
            viewState.displayPossiblePaidWaitingTimes(
                timeOptions,
                formatMinutes(baseMinutes),
                formatMinutes(paidWaitingMinutes),
                0
            )
            viewState.updateSelectedWaitTime(0f, formatMinutes(0))
            viewState.hidePaidWaitingPaymentMethod()
        }
    }

    private fun checkIn(methods: List<Point.CheckInMethod>) {
        // SIMPLE wins whenever it is present. Otherwise the first match in the order SIGNATURE,
        // PHOTO, CODE, CLIENT_CODE decides, and the rest are ignored.
        if (methods.contains(Point.CheckInMethod.SIMPLE)) {
            orderExecution.onCheckInPoint(
                order,
                point,
                parameters.courierLocation,
                totalWaitingMinutes()
            )
        } else {
            if (methods.contains(Point.CheckInMethod.SIGNATURE)) {
                orderExecution.onPointSaved(
                    order.id,
                    point.id,
                    point.person,
                    point.address,
                    parameters.courierLocation,
                    totalWaitingMinutes()
                )
            } else if (methods.contains(Point.CheckInMethod.PHOTO)) {
                orderExecution.onAddressSaved(
                    order.id,
                    point.id,
                    point.address,
                    parameters.courierLocation,
                    totalWaitingMinutes()
                )
            } else if (methods.contains(Point.CheckInMethod.CODE)) {
                orderExecution.onPlaceSelected(
                    point.id,
                    parameters.courierLocation,
                    totalWaitingMinutes()
                )
            } else if (methods.contains(Point.CheckInMethod.CLIENT_CODE)) {
                orderExecution.onPlaceChanged(
                    point.id,
                    parameters.courierLocation,
                    totalWaitingMinutes()
                )
            }
        }

        // Runs even when no method matched, for example an empty list from onViewAttached.
        coordinator.execute()
    }

    private fun createPaymentOption(type: CodPaymentType): PaymentItem.CodItem? {
        return when (type) {
            // iBox is offered only when scanning is enabled on the provider.
            CodPaymentType.IBOX -> {
                if (codPaymentProvider.isScanningEnabled()) {
                    PaymentItem.CodItem(
                        strings.getString(StringResourceIds.check_in_method_title_ibox),
                        DrawableIds.ic_payment_link,
                        CodPaymentType.IBOX,
                        guideResourceKey = type.checkInInstructionBody
                    )
                } else {
                    null
                }
            }
            CodPaymentType.RAZORPAY,
            CodPaymentType.SBERBANK -> {
                // Link payments are hidden whenever iBox can be used at this point, so the two
                // never appear together.
                if (isIboxPaymentAvailable()) {
                    null
                } else {
                    // Title is looked up by payment type, with a generic fallback
                    val resourceName = "check_in_method_title_delayed_link_" + type.name.lowercase()
                    val resourceText = strings.translateWithCount(
                        resourceName,
                        StringResourceIds.check_in_method_title_delayed_link
                    )
                    PaymentItem.CodItem(
                        resourceText,
                        DrawableIds.ic_payment_link,
                        type,
                        cardAllowed = type == CodPaymentType.RAZORPAY,
                        guideResourceKey = type.checkInInstructionBody
                    )
                }
            }
            CodPaymentType.PHONE_PE -> {
                if (isIboxPaymentAvailable()) {
                    null
                } else {
                    // PHONE_PE is the only option that also allows cash.
                    PaymentItem.CodItem(
                        strings.getString(StringResourceIds.check_in_method_title_phone_pe),
                        DrawableIds.ic_payment_phone_pe,
                        type,
                        cashAllowed = true,
                        guideResourceKey = type.checkInInstructionBody
                    )
                }
            }
            // Cash is offered unconditionally whenever the point lists it.
            CodPaymentType.CASH -> {
                PaymentItem.CodItem(
                    strings.getString(StringResourceIds.check_in_method_title_cash),
                    DrawableIds.ic_payment_cash,
                    CodPaymentType.CASH,
                    guideResourceKey = type.checkInInstructionBody
                )
            }
        }
    }

    /**
     * Items appear in a fixed order regardless of the order in checkInMethods: simple, signature,
     * photo, code, then COD options, then client code. DELIVERY_FAILED never gets a button.
     */
    private fun buildCheckInMethods(): List<PaymentItem> {
        val items = mutableListOf<PaymentItem>()

        val methods = point.checkInMethods
        if (methods.contains(Point.CheckInMethod.SIMPLE)) {
            items += PaymentItem.MethodsItem(
                strings.getString(StringResourceIds.check_in_method_title_simple),
                DrawableIds.ic_check_in_simple,
                listOf(Point.CheckInMethod.SIMPLE)
            )
        }
        if (methods.contains(Point.CheckInMethod.SIGNATURE)) {
            items += PaymentItem.MethodsItem(
                strings.getString(StringResourceIds.check_in_method_title_signature),
                DrawableIds.ic_check_in_signature,
                listOf(Point.CheckInMethod.SIGNATURE)
            )
        }
        if (methods.contains(Point.CheckInMethod.PHOTO)) {
            items += PaymentItem.MethodsItem(
                strings.getString(StringResourceIds.check_in_method_title_photo),
                DrawableIds.ic_check_in_photo,
                listOf(Point.CheckInMethod.PHOTO)
            )
        }
        if (methods.contains(Point.CheckInMethod.CODE)) {
            items += PaymentItem.MethodsItem(
                strings.getString(StringResourceIds.check_in_method_title_code),
                DrawableIds.ic_check_in_code,
                methods = listOf(Point.CheckInMethod.CODE)
            )
        }
        if (methods.contains(Point.CheckInMethod.DELAYED)) {
            // One entry per COD type of the point. Types that createPaymentOption rejects are
            // dropped.
            items += point.codPaymentTypes.mapNotNull(::createPaymentOption)
        }
        if (methods.contains(Point.CheckInMethod.CLIENT_CODE)) {
            // Client code reuses the simple check-in icon.
            items += PaymentItem.MethodsItem(
                strings.getString(StringResourceIds.check_in_method_title_client_code),
                DrawableIds.ic_check_in_simple,
                listOf(Point.CheckInMethod.CLIENT_CODE)
            )
        }

        return items
    }

    /**
     * Position of the selection inside the base-to-max range. For example, 5 selected out of 20
     * gives 0.25.
     */
    private fun calculateProgress(): Float {
        return (selectedMinutes!! - baseMinutes).toFloat() / (paidWaitingMinutes - baseMinutes)
    }

    private fun hasMultipleTimeOptions() = timeOptions.size > 1

    /**
     * Free waiting minutes are added on top of the paid choice. For example, 7 selected with 15
     * free gives 22, and no selection gives null.
     */
    private fun totalWaitingMinutes(): Int? {
        return selectedMinutes?.plus(order.freeWaitingMinutes)
    }

    /**
     * For example, 125 gives 2 hours and 5 minutes joined by a space, 120 gives only the hour
     * part, and 0 gives a single 0 minutes part, so the text is never empty.
     */
    private fun formatMinutes(allMinutes: Int): String {
        val hours = allMinutes / 60
        val minutes = allMinutes % 60

        val builder = StringBuilder()
        if (hours > 0) {
            builder.append("$hours ${strings.getString(StringResourceIds.hours_short)}")
        }
        if (minutes > 0 || hours == 0) {
            if (builder.isNotEmpty()) {
                builder.append(' ')
            }
            builder.append("$minutes ${strings.getString(StringResourceIds.minutes_short)}")
        }
        return builder.toString()
    }

    /**
     * True only if the point lists IBOX and the provider has both scanning and COD enabled.
     */
    private fun isIboxPaymentAvailable() =
        point.codPaymentTypes.contains(CodPaymentType.IBOX) &&
            codPaymentProvider.isScanningEnabled() &&
            codPaymentProvider.isCodEnabled()

    private fun onChoosePaymentTypeFailure(error: Throwable) {
        // Only ApiException codes are mapped to specific messages. Any other code or error shows
        // the generic unknown-error text.
        val errorMessage = if (error is ApiException) {
            when (error.error.code) {
                ApiErrorCode.FAR_AWAY_FROM_POINT -> StringResourceIds.error_far_away_from_point
                ApiErrorCode.INVALID_PARAMETERS -> {
                    when (error.error.parameterErrorCode) {
                        ApiParameterErrorCode.COD_PAYMENT_ALREADY_COMPLETE -> StringResourceIds.error_cod_payment_already_complete
                        ApiParameterErrorCode.COD_PAYMENT_INVALID_TYPE,
                        ApiParameterErrorCode.INVALID_ENUM_VALUE -> StringResourceIds.error_cod_payment_invalid_type
                        ApiParameterErrorCode.COD_NOT_REQUIRED_ON_POINT -> StringResourceIds.error_cod_not_required_on_point
                        else -> StringResourceIds.error_unknown
                    }
                }
                else -> StringResourceIds.error_unknown
            }
        } else {
            StringResourceIds.error_unknown
        }

        // The error is logged with its stack trace before the message reaches the view.
        Log.e("CheckInTypePresenter", "onChoosePaymentTypeFailure", error)
        viewState.showChoosePaymentTypeFailure(strings.getString(errorMessage))
    }

    private fun onChoosePaymentTypeSuccess(payment: CodPayment) {
        when (payment) {
            is CodPayment.Link -> {
                // The point's phone is passed along, presumably so the link can be delivered.
                orderExecution.onCodLinkPaid(
                    payment,
                    point.phone
                )
            }
            is CodPayment.Cash -> {
                // When a COD debt exists, the debt dialog is requested before the dismissal.
                if (payment.hasCodDebt) {
                    orderExecution.onContactUpdated(
                        strings.getString(StringResourceIds.cod_debt_title),
                        strings.getString(StringResourceIds.cod_debt_message),
                        strings.getString(StringResourceIds.cod_debt_positive),
                        strings.getString(StringResourceIds.cod_debt_negative)
                    )
                }
                orderExecution.onDismiss()
            }
            is CodPayment.Card -> {
                // Card payment receives the raw selection, without free waiting minutes.
                orderExecution.onCodCardPaid(
                    payment,
                    selectedMinutes
                )
            }
        }
        // Runs after every successful payment type. Failures do not reach it.
        coordinator.execute()
    }
}
