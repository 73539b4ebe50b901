/*
 * Builds the bottom action button model for an order screen, choosing its text, primary event,
 * hints, timer and address actions from the order and its execution parameters. createButton maps
 * the order through OrderInfoMapper, then buildButton works through an ordered chain of cases:
 * available orders, pending changes, active orders (arrive, finish, start, then backpayment, COD
 * photo and failed check-ins), and completed orders. Most active-order paths mutate one
 * ActionButton created up front, while the available, changes and completed paths return a fresh
 * one. Timers come from buildArrivalAction, which hands over to the paid-waiting helpers once the
 * courier has arrived; those helpers format waiting text with plurals and with money or points.
 */
package com.zenberel.delivery.ui.order_bottom_button

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import app.clock.Clock
import app.currency.PointsFormatter
import app.format.TemplateFormatter
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import app.resources2.AnalyticsTracker
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.orders.OrderTextUtils
import order.OrderInfoMapper
import orderexecution.AddressExecutionParams
import orderexecution.OrderExecutionParams
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Holds no state beyond the injected collaborators. Each call reads the current time from clock
 * and the config from appConfigProvider, so repeated calls for the same order can yield different
 * buttons.
 */
class OrderActionButtonFactory(
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock,
    private val codPaymentProvider: CodPaymentProvider,
    private val currencyFormatterUtils: CurrencyFormatUtils,
    private val mapper: OrderInfoMapper,
    private val paidWaitingProvider: PaidWaitingProvider,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatter,
    private val colors: AnalyticsTracker,
    private val apiTemplateFormatter: TemplateFormatter
) {

    /**
     * Entry point. hasPendingChanges goes only to the mapper, which folds it into the execution
     * params that drive every branch below.
     */
    fun createButton(context: Context, order: Order, hasPendingChanges: Boolean): ActionButton {
        val orderExecutionParams = mapper.createOrderInfo(order, hasPendingChanges)
        return buildButton(context, order, orderExecutionParams)
    }

    private fun buildButton(
        context: Context,
        order: Order,
        orderParams: OrderExecutionParams
    ): ActionButton {
        // Shared result for the tap-to-go and active-order paths. Paths that construct their own
        // ActionButton discard it, along with any buttonSpec set just below.
        val actionButton = ActionButton(orderParams.orderId, clock.now())

        // The payment instruction spec is attached only when three things hold: the order carries
        // a URL, tap-to-go is available, and the order says the instruction is visible. A null URL
        // skips it.
        order.tapToGoPaymentInstructionUrl?.takeIf {
            codPaymentProvider.isTapToGoAvailable() && order.isTapToGoPaymentInstructionVisible()
        }?.let { url ->
            actionButton.buttonSpec = ActionButton.ButtonSpec(
                text = strings.getString(StringResourceIds.tap_to_go_payment_instruction),
                background = DrawableIds.instruction,
                type = ButtonEvent.TapToGoTutorialTap(
                    CardCheckInEvents.Name.PAYMENT_ACTION,
                    url
                )
            )
        }

        // Orders that are not yet taken
        if (orderParams.type == Order.Type.AVAILABLE) {
            // Available orders return before any progress logic. The accept-rules URL here depends
            // only on the client flag, while the footer from buildClientInstruction also needs a
            // non-blank URL before it adds the link label.
            return ActionButton(
                orderId = orderParams.orderId,
                lastUpdateDateTime = clock.now(),
                primaryAction = ButtonEvent.TakeOrder,
                mainButtonText = strings.getString(StringResourceIds.take_order),
                mainButtonType = ButtonType.NORMAL,
                titleText = order.ratingMotivationTemplate?.let { apiTemplateFormatter.format(it) },
                footerText = null,
                hintText = buildClientInstruction(context),
                acceptRulesUrl = if (appConfigProvider.clientAppConfigStore.isEulaVisibleInOrderFooter) {
                    appConfigProvider.serverAppConfigStore.eulaUrl
                } else {
                    null
                },
            )
        }

        // Pending changes take priority over every active-order state, because both variants
        // return at once. canRejectChanges only chooses the texts and adds a hint to the
        // rejectable variant.
        if (orderParams.orderHasChanges) {
            return if (orderParams.canRejectChanges) {
                ActionButton(
                    orderId = orderParams.orderId,
                    lastUpdateDateTime = clock.now(),
                    primaryAction = ButtonEvent.OrderChanges(order),
                    mainButtonText = strings.getString(StringResourceIds.order_changes_rejectable_title),
                    mainButtonType = ButtonType.NORMAL,
                    mainButtonHint = strings.getString(StringResourceIds.order_changes_rejectable_hint),
                    additionalButtonText = context.getString(StringResourceIds.order_changes_rejectable_additional)
                )
            } else {
                ActionButton(
                    orderId = orderParams.orderId,
                    lastUpdateDateTime = clock.now(),
                    primaryAction = ButtonEvent.OrderChanges(order),
                    mainButtonText = strings.getString(StringResourceIds.order_changes_title),
                    mainButtonType = ButtonType.NORMAL,
                    additionalButtonText = context.getString(StringResourceIds.order_changes_additional)
                )
            }
        }

        // Read once for the active branches; buildArrivalAction uses the server config for the
        // length of the late-point timer window.
        val clientAppConfigStore = appConfigProvider.clientAppConfigStore
        val serverAppConfigStore = appConfigProvider.serverAppConfigStore

        // Orders in progress
        if (orderParams.type == Order.Type.ACTIVE) {
            // An address counts as in progress when its execution has started, no arrival is
            // recorded and it is not finished. The first such address in list order wins, and the
            // button then offers arrival at that single address.
            val startedAddress = orderParams.addressesList.firstOrNull {
                it.isAddressExecutionStarted && it.arrivalDate == null && !it.isAddressFinished
            }
            if (startedAddress != null) {
                actionButton.addressActions = listOf(startedAddress.toAddressAction())
                actionButton.mainButtonText = context.getString(StringResourceIds.arrive_at_address)
                actionButton.primaryAction = ButtonEvent.ArriveAtAddress
                // The timer is built from that one address, so its estimate alone sets the
                // countdown.
                actionButton.timer = buildArrivalAction(
                    actionButton.addressActions!!,
                    orderParams,
                    serverAppConfigStore,
                    order,
                    paidWaitingProvider
                )
            } else if (hasFlaggedAddress(orderParams)) {
                // Every address whose finish is available is offered. A single address gets a
                // position-specific or last-address text; several share one plural text.
                actionButton.addressActions = collectFlaggedAddressActions(orderParams)
                if (actionButton.addressActions!!.size == 1) {
                    val action = actionButton.addressActions!![0]
                    actionButton.mainButtonText = if (!action.isLastAddress) {
                        context.getString(StringResourceIds.finish_address_at_position, action.addressPosition)
                    } else {
                        context.getString(StringResourceIds.finish_last_address)
                    }
                    // When the only address allows DELIVERY_FAILED as a check-in method, a hint
                    // and a danger-styled additional button expose that option.
                    if (actionButton.addressActions!![0].availableCheckInMethods.contains(Point.CheckInMethod.DELIVERY_FAILED)) {
                        actionButton.mainButtonHint = context.getString(StringResourceIds.delivery_failed)
                        actionButton.additionalButtonType = ActionButton.AdditionalButtonType.DANGER
                    }
                } else {
                    actionButton.mainButtonText = context.getString(StringResourceIds.finish_addresses)
                }
                actionButton.primaryAction = ButtonEvent.FinishAddresses
                actionButton.timer = buildArrivalAction(
                    actionButton.addressActions!!,
                    orderParams,
                    serverAppConfigStore,
                    order,
                    paidWaitingProvider
                )
            } else if (hasWaitingAddress(orderParams)) {
                // Addresses whose execution can be started

                val tapToGo = order.tapToGoSpec
                val isTapToGoAvailable = codPaymentProvider.isTapToGoAvailable()
                val isTapToGoFeatureEnabled = codPaymentProvider.isFeatureEnabled()
                // Tap-to-go blocks starting addresses when three things hold: the order has a
                // tap-to-go spec, the provider reports tap-to-go available, and either the access
                // code is missing or the feature is disabled. In that case the button asks the
                // courier to resolve this and returns early.
                if (tapToGo != null && isTapToGoAvailable && (tapToGo.code.isNullOrEmpty() || !isTapToGoFeatureEnabled)) {
                    actionButton.additionalButtonText = strings.getString(StringResourceIds.tap_to_go_additional)

                    // The disabled feature is checked first, so with both a missing code and a
                    // disabled feature the not-installed event wins. The outer condition
                    // guarantees that one of the first two branches matches here.
                    actionButton.primaryAction = when {
                        !isTapToGoFeatureEnabled -> {
                            ButtonEvent.TapToGoNotInstalled
                        }

                        tapToGo.code.isNullOrEmpty() -> {
                            ButtonEvent.TapToGoNoAccessCode
                        }

                        else -> {
                            error("can't handle current state - application is already installed and user has access code")
                        }
                    }

                    // Uses the same order of checks as the event above, so the text always matches
                    // the chosen event.
                    val mainButtonRes: Int = when {
                        !isTapToGoFeatureEnabled -> {
                            StringResourceIds.tap_to_go_not_installed
                        }

                        tapToGo.code.isNullOrEmpty() -> {
                            StringResourceIds.tap_to_go_no_access_code
                        }

                        else -> {
                            error("can't handle current state - application is already installed and user has access code")
                        }
                    }
                    actionButton.mainButtonText = strings.getString(mainButtonRes)
                    actionButton.mainButtonType = ButtonType.NORMAL
                    // Replaces any payment instruction spec set earlier. With no non-activated
                    // instruction URL in the client config, the spec becomes null.
                    actionButton.buttonSpec = clientAppConfigStore.tapToGoInstructionUrlNonActivated?.let {
                        ActionButton.ButtonSpec(
                            text = strings.getString(StringResourceIds.tap_to_go_activation_instruction),
                            background = DrawableIds.instruction,
                            type = ButtonEvent.TapToGoTutorialTap(
                                CardCheckInEvents.Name.ACTIVATION_ACTION,
                                it
                            )
                        )
                    }

                    return actionButton
                }

                // Pending means start is available and not yet started. hasWaitingAddress checks
                // only start availability, so this list can be empty, and then the plural start
                // text is used.
                actionButton.addressActions = collectPendingAddressActions(orderParams)
                if (actionButton.addressActions!!.size == 1) {
                    val action = actionButton.addressActions!![0]
                    // First takes precedence over last, so an order with one address that is both
                    // first and last shows the first-address text.
                    actionButton.mainButtonText = when {
                        action.isFirstAddress -> context.getString(StringResourceIds.start_first_address)
                        action.isLastAddress -> context.getString(StringResourceIds.start_last_address)
                        else -> context.getString(StringResourceIds.start_address_at_position, action.addressPosition)
                    }
                } else {
                    actionButton.mainButtonText =context.getString(StringResourceIds.start_addresses)
                }

                actionButton.primaryAction =
                    ButtonEvent.StartAddresses
                // Pending failed check-ins appear as a hint but do not block the start action.
                if (orderParams.hasPendingFailedCheckins) {
                    actionButton.additionalButtonText = strings.getString(StringResourceIds.pending_failed_checkins_hint)
                }

                // The departure timer that ends first wins
                actionButton.timer = actionButton.addressActions!!
                    .mapNotNull { address ->
                        (address.departTimerStart ?: return@mapNotNull null) to
                            (address.departTimerEnd ?: return@mapNotNull null) to
                            address
                    }
                    .minByOrNull { it.first.second }
                    ?.let { (pair, action) ->
                        val (startDate, endDate) = pair
                        // Each address with both depart timer bounds becomes a pair of (start,
                        // end) and the address. The one with the earliest end yields a countdown
                        // that lasts from start to end, is anchored at the end, does not run, and
                        // is flagged for a fine when that address has a nonzero depart penalty.
                        // For example, ends of 10:05 and 10:02 pick the 10:02 address. If no
                        // address has both bounds, the arrival timer is used instead.
                        ActionButton.ActionButtonTimer.CountdownTimer(
                            type = DeadlineState.UntilFine(action.departPenaltyFee.isNotZero()),
                            duration = Duration(startDate, endDate),
                            startTime = endDate,
                            running = false
                        )
                    } ?: buildArrivalAction(
                    actionButton.addressActions!!,
                    orderParams,
                    serverAppConfigStore,
                    order,
                    paidWaitingProvider
                )
            }

            // These closing checks run after whichever branch above matched and override its event
            // and texts. Backpayment applies only when nothing is left to finish or start, every
            // address is finished and a backpayment is required. The additional text is the
            // formatted amount, a newline, then the details note.
            if (
                collectFlaggedAddressActions(orderParams).isEmpty() &&
                collectPendingAddressActions(orderParams).isEmpty() &&
                orderParams.addressesList.all { it.isAddressFinished } &&
                orderParams.isBackpaymentRequired
            ) {
                actionButton.primaryAction = ButtonEvent.Backpayment
                actionButton.mainButtonType = ButtonType.NORMAL
                actionButton.mainButtonText = strings.getString(StringResourceIds.finish_order)
                actionButton.additionalButtonText = buildString {
                    append(
                        OrderTextUtils.formatFieldOrEmpty(
                            context, orderParams.backpaymentAmount?.let { currencyFormatterUtils.formatWithCurrency(it) }
                        )
                    )
                    append('\n')
                    append(
                        OrderTextUtils.formatNoteOrEmpty(
                            context, orderParams.backpaymentDetails
                        )
                    )
                }

                return actionButton
            }

            // The COD photo step follows the same pattern and is reached only when backpayment did
            // not apply. Its amount text is formatted from the order's COD payment.
            if (collectFlaggedAddressActions(orderParams).isEmpty() &&
                collectPendingAddressActions(orderParams).isEmpty() &&
                orderParams.addressesList.all { it.isAddressFinished } &&
                orderParams.isCodPhotoRequired
            ) {
                actionButton.primaryAction = ButtonEvent.CodPhoto
                actionButton.mainButtonType = ButtonType.NORMAL
                actionButton.mainButtonText = strings.getString(StringResourceIds.finish_order)
                actionButton.additionalButtonText = OrderTextUtils.formatAmount(
                    context, orderParams.orderCodPayment, currencyFormatterUtils
                )
                return actionButton
            }

            // Final active-order case: with nothing to finish or start, pending failed check-ins
            // take over the button even if some addresses are unfinished. If none of these cases
            // apply, the button keeps what the branches above set.
            if (collectFlaggedAddressActions(orderParams).isEmpty() &&
                collectPendingAddressActions(orderParams).isEmpty() &&
                orderParams.hasPendingFailedCheckins
            ) {
                actionButton.primaryAction = ButtonEvent.PendingFailedCheckins
                actionButton.mainButtonType = ButtonType.NORMAL
                actionButton.mainButtonText = strings.getString(StringResourceIds.pending_failed_checkins_title)
                actionButton.additionalButtonText = strings.getString(StringResourceIds.pending_failed_checkins_description)
                return actionButton
            }
        }

        // Completed orders
        if (orderParams.type == Order.Type.COMPLETED) {
            // Completed orders read only the first address; an empty address list throws
            // IndexOutOfBoundsException here.
            val address = orderParams.addressesList[0]
            val lateness = address.latenessMinutes
            // A server title or body template wins over local texts. Without a body template,
            // contract orders get no detail. Otherwise any nonzero lateness, negative included,
            // produces the lateness text, using the penalty variant when the penalty amount is
            // non-blank: 12 minutes with a penalty gives that variant with "12" and the amount.
            // Zero lateness gives the on-time text.
            return ActionButton(
                orderId = orderParams.orderId,
                lastUpdateDateTime = clock.now(),
                titleText = order.orderRatingChangesTitleTemplate?.let { apiTemplateFormatter.format(it) }
                    ?: strings.getString(StringResourceIds.order_rating_changes_title),
                detailText = order.orderRatingChangesBodyTemplate?.let { apiTemplateFormatter.format(it) }
                    ?: if (orderParams.isContractOrder) {
                        null
                    } else if (lateness != 0) {
                        val penaltyAmount = address.latenessPenaltyAmount
                        if (penaltyAmount.isNullOrBlank()) {
                            strings.formatString(
                                StringResourceIds.order_lateness,
                                    lateness.toString())
                        } else {
                            context.getString(StringResourceIds.order_lateness_with_penalty,
                                lateness.toString(),
                                penaltyAmount
                            )
                        }
                    } else if (!order.isContractOrder()) {
                        strings.getString(StringResourceIds.order_completed_on_time)
                    } else {
                        null
                    }
            )
        }

        // Reached by active orders that did not return early and by any other order type, carrying
        // whatever the steps above set.
        return actionButton
    }

    /**
     * Builds the footer for available orders from the fixed footer text. When the client flag is
     * on and the EULA URL is not blank, it appends two newlines and the link label. Colour and
     * underline run from the first newline in the builder to the end, covering the separator and
     * the label. Returns an immutable SpannedString copy.
     */
    private fun buildClientInstruction(
        context: Context
    ): CharSequence? {
        val spannable = SpannableStringBuilder()
        spannable.append(context.getString(StringResourceIds.available_order_footer))

        val eulaUrl = appConfigProvider.serverAppConfigStore.eulaUrl
        if (appConfigProvider.clientAppConfigStore.isEulaVisibleInOrderFooter && eulaUrl.isNotBlank()) {
            spannable
                .append('\n')
                .append('\n')
                .append(context.getString(StringResourceIds.eula_link))
            val start = spannable.indexOf('\n')
            val end = spannable.length
            if (start != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(colors.getColor(ColorIds.eula_link)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return SpannedString(spannable)

    }

    /**
     * Copies the execution params for one address into the AddressAction the button carries; the
     * position becomes a string so it can go into formatted texts.
     */
    private fun AddressExecutionParams.toAddressAction() =
        AddressAction(
            orderId = orderId,
            addressId = addressId,
            timeOnAddress = timeString,
            addressName = address,
            addressPosition = position.toString(),
            addressLatitude = latitude,
            addressLongitude = longitude,
            availableCheckInMethods = availableCheckInMethods,
            isFirstAddress = isFirstAddress,
            isLastAddress = isLastAddress,
            arriveBefore = arriveBefore,
            arrivalDate = arrivalDate,
            estimatedVisitedDatetime = estimatedVisitedDatetime,
            estimatedArrivalDateTime = estimatedArrivalDatetime,
            estimatedLateArrivalDatetime = estimatedLateArrivalDatetime,
            courierTravelDuration = courierTravelDuration,
            departTimerStart = departTimerStart,
            departTimerEnd = departTimerEnd,
            departPenaltyFee = departPenaltyFee,
            startPaidWaitingDateTime = startPaidWaitingDateTime,
            freeWaitingMinutes = freeWaitingMinutes,
            isContractOrder = isContractOrder,
            sequence = sequence
        )

    /**
     * Addresses whose finish is available, kept in list order.
     */
    private fun collectFlaggedAddressActions(
        orderExecutionParams: OrderExecutionParams
    ): List<AddressAction> =
        orderExecutionParams.addressesList
            .filter { it.isAddressFinishAvailable }
            .map { it.toAddressAction() }

    /**
     * Addresses that may start but have not started yet; started ones are handled by the arrival
     * branch instead.
     */
    private fun collectPendingAddressActions(
        orderExecutionParams: OrderExecutionParams
    ): List<AddressAction> =
        orderExecutionParams.addressesList
            .filter { it.isAddressExecutionStartAvailable && !it.isAddressExecutionStarted }
            .map { it.toAddressAction() }

    /**
     * True if any address may start, whether or not it has already started.
     */
    private fun hasWaitingAddress(orderExecutionParams: OrderExecutionParams) =
        orderExecutionParams.addressesList.any { it.isAddressExecutionStartAvailable }

    private fun hasFlaggedAddress(orderExecutionParams: OrderExecutionParams) =
        orderExecutionParams.addressesList.any { it.isAddressFinishAvailable }

    /**
     * Picks the address with the earliest target time and builds its timer. The target is the
     * estimated arrival for contract orders and the estimated visit otherwise, falling back to
     * arriveBefore; addresses with none of these are skipped. Until that address has an arrival
     * date, the result is a late-arrival countdown whose window length comes from server config;
     * contract orders run it immediately and omit travel duration. After arrival, paid waiting
     * takes over. With no usable address, every field is null and the countdown does not run.
     */
    private fun buildArrivalAction(
        addressActions: List<AddressAction>,
        orderParams: OrderExecutionParams,
        serverConfig: AppServerConfig,
        order: Order,
        paidWaitingProvider: PaidWaitingProvider
    ): ActionButton.ActionButtonTimer? {
        val addressActionDatePairs = addressActions
            .mapNotNull { address ->
                ((
                    (
                        if (orderParams.isContractOrder) {
                            address.estimatedArrivalDateTime
                        } else {
                            address.estimatedVisitedDatetime
                        }
                        ) ?: address.arriveBefore
                    ) ?: return@mapNotNull null) to
                    address
            }

        val earliestPair = addressActionDatePairs
            .minByOrNull { (date, _) -> date }
        val estimatedTime = earliestPair?.first
        val addressAction = earliestPair?.second

        val arrivalDate = addressAction?.arrivalDate

        return if (arrivalDate == null || addressAction == null) {
            ActionButton.ActionButtonTimer.CountdownTimer(
                type = DeadlineState.UntilDateEnd(
                    addressAction?.estimatedLateArrivalDatetime?.let { DateTime(it) },
                    if (addressAction?.isContractOrder == true) null else addressAction?.courierTravelDuration
                ),
                duration = Duration.standardMinutes(serverConfig.timeToShowLatePointTimerMinutes.toLong()),
                startTime = estimatedTime?.let { DateTime(it) },
                running = addressAction?.isContractOrder == true
            )
        } else {
            addressAction.buildPaidWaitingAction(order, paidWaitingProvider)
        }
    }

    /**
     * Returns null when no paid-waiting start time is known. If the provider records an
     * interruption, it shows a fixed duration from the start to the interruption. Otherwise it
     * shows a live timer whose description is the free-waiting text before the start time and the
     * paid-waiting text after it.
     */
    private fun AddressAction.buildPaidWaitingAction(
        order: Order,
        paidWaitingProvider: PaidWaitingProvider
    ): ActionButton.ActionButtonTimer? {
        val startTime = startPaidWaitingDateTime ?: return null
        val interruption = paidWaitingProvider.getPaidWaitingInterruption(order.id, addressId)
        return if (interruption == null) {
            ActionButton.ActionButtonTimer.PaidWaitingTimer(
                startPaidWaitingDateTime = startTime,
                description = if (clock.now().isBefore(startTime)) {
                    order.freeWaitingText(this)
                } else {
                    order.formatPaidWaitingText()
                }
            )
        } else {
            ActionButton.ActionButtonTimer.DurationTimer(
                Duration(startTime, interruption.timestamp),
                strings.getString(StringResourceIds.paid_waiting_interrupted)
            )
        }
    }

    /**
     * Fills the paid-waiting template by placeholder name. The order flag chooses the
     * compensation-hidden variant, and the same three values are passed either way, leaving it to
     * the template which ones to show.
     */
    private fun Order.formatPaidWaitingText(): String {
        return strings.formatWithPairs(
            if (isClientTariffWaitingCompensationHidden) {
                StringResourceIds.paid_waiting_compensation_hidden
            } else {
                StringResourceIds.paid_waiting
            },
            "cost_for_waiting_timespan" to formatPaidWaitingAmount(this),
            "waiting_timespan_duration" to formatWaitingMinutes(paidWaitingTimespanLengthMinutes),
            "max_waiting_duration" to formatWaitingMinutes(maxPaidWaitingMinutes)
        )
    }

    /**
     * Same as the paid-waiting text, plus the free waiting minutes, which come from the address
     * action rather than the order.
     */
    private fun Order.freeWaitingText(action: AddressAction): String {
        return strings.formatWithPairs(
            if (isClientTariffWaitingCompensationHidden) {
                StringResourceIds.free_waiting_compensation_hidden
            } else {
                StringResourceIds.free_waiting
            },
            "free_waiting_duration" to formatWaitingMinutes(action.freeWaitingMinutes),
            "cost_for_waiting_timespan" to formatPaidWaitingAmount(this),
            "waiting_timespan_duration" to formatWaitingMinutes(paidWaitingTimespanLengthMinutes),
            "max_waiting_duration" to formatWaitingMinutes(maxPaidWaitingMinutes)
        )
    }

    /**
     * Chooses the one, few or many plural resource for the given count of minutes.
     */
    private fun formatWaitingMinutes(minutes: Int) =
        strings.getQuantityString(
            minutes,
            StringResourceIds.minutes_one,
            StringResourceIds.minutes_few,
            StringResourceIds.minutes_many
        )

    /**
     * Money takes precedence over points: with money 150 and points 20, only the money is shown.
     * When both are zero, the placeholder gets an empty string.
     */
    private fun formatPaidWaitingAmount(order: Order): String {
        return when {
            order.paidWaitingTimespanAmountMoney.isNotZero() ->
                currencyFormatterUtils.formatWithCurrency(order.paidWaitingTimespanAmountMoney)

            order.paidWaitingTimespanAmountPoints.isNotZero() ->
                pointsFormatProvider.formatWithLabel(order.paidWaitingTimespanAmountPoints)

            else -> ""
        }
    }
}
