/*
 * Decides which single bottom action button an order screen shows. It first turns an Order into
 * OrderExecutionParams with OrderExecutionParamsBuilder, then walks a fixed priority of cases:
 * registration, a running timer on an active timer order, bidding on an available order, pending
 * order changes, per-address arrive, finish or start steps with a countdown, receipt uploads, and
 * the lateness status of a completed order. Each case fills fields on one fresh ActionButton, and
 * most cases return early, so the order of checks decides which state wins. The start and finish
 * address filters are public so that other code can use the same selection.
 */
package com.zenberel.delivery.ui.order_bottom_button

import android.content.Context
import android.text.TextUtils
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.locale.PriceFormatter
import com.zenberel.delivery.model.ActionManager
import com.zenberel.delivery.model.Address
import com.zenberel.delivery.model.Order
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.ui.order_bottom_button.builder.OrderExecutionParamsBuilder
import com.zenberel.delivery.ui.orders.OrderTextHelper
import core.settings.abandon.config.AbandonConfig
import `in`.wefast.R
import org.joda.time.DateTime
import org.joda.time.Duration

class NextActionButtonManager {
    companion object {
        /**
         * Read once when the companion initializes and shared by every call. It formats the
         * backpayment amount in the receipt description.
         */
        private val locale: PriceFormatter =
            LocaleFactory.getInstance().priceFormatter

        @JvmStatic
        fun getActionButton(
            context: Context,
            order: Order,
            contractEntity: ContractEntity?,
            actionManager: ActionManager?,
            taking_mode_on: Boolean,
            is_registered: Boolean
        ): ActionButton {
            val paramsBuilder =
                OrderExecutionParamsBuilder(actionManager, taking_mode_on, context, contractEntity)
            // Every later decision reads only this params object and never reads the Order
            // directly.
            val params = paramsBuilder.apply(order)
            return getActionButton(context, is_registered, params)
        }

        private fun getActionButton(
            context: Context,
            is_registered: Boolean,
            params: OrderExecutionParams
        ): ActionButton {
            // A new button is made on each call, so any field that no branch sets keeps the
            // ActionButton default.
            val actionButton = ActionButton()
            // An unregistered user gets the sign-up button whatever the order state is, and
            // isEnabled is not taken from params in that case.
            if (!is_registered) {
                actionButton.actionType = ActionButtonType.REGISTER
                actionButton.title = context.getString(R.string.sign_up)
                actionButton.buttonType = ButtonType.NORMAL
                return actionButton
            } else actionButton.isEnabled = params.isActionEnabled
            // While an active timer order has its timer running, the button carries only a hint
            // text and gets no action type or title.
            if (params.isTimerOrder && params.orderType === Order.Type.ACTIVE && params.isTimerRunning) {
                actionButton.description = context.getString(R.string.timer_close_order_hint)
                return actionButton
            }
            // An available order toggles between making a bid and cancelling it. When taking mode
            // is on, the warning text replaces the usual description in both cases.
            if (params.orderType === Order.Type.AVAILABLE) {
                if (!params.hasBid) {
                    actionButton.actionType = ActionButtonType.MAKE_BID
                    actionButton.title = context.resources.getString(R.string.accept)
                    actionButton.buttonType = ButtonType.NORMAL
                    actionButton.description =
                        if (params.isTakingModeOn) context.getString(R.string.taking_mode_order_warning_text) else context.getString(
                            R.string.accept_description
                        )
                } else {
                    actionButton.actionType = ActionButtonType.CANCEL_BID
                    actionButton.title = context.resources.getString(R.string.cancel_accept)
                    actionButton.buttonType = ButtonType.IMPORTANT
                    actionButton.description =
                        if (params.isTakingModeOn) context.getString(R.string.taking_mode_order_warning_text) else context.getString(
                            R.string.accept_complete
                        )
                }
                return actionButton
            } else if (params.hasChanges) {
                actionButton.actionType = ActionButtonType.ORDER_CHANGES
                actionButton.title = context.resources.getString(R.string.order_accept_changes)
                actionButton.buttonType = ButtonType.NORMAL
                actionButton.secondaryTitle = context.resources.getString(R.string.order_reject_changes)
                actionButton.description = context.getString(R.string.order_has_changes_description)
                return actionButton
            }
            // Only active orders without a timer reach the address logic. An active timer order
            // whose timer is not running skips it and ends up with only isEnabled set.
            if (params.orderType === Order.Type.ACTIVE && params.isTimerOrder.not()) {

                // Counts down to the nearest expected visit among the given addresses
                fun appendCountdownUntilDateEnd(nextAddresses: List<AddressAction>) {
                    // The countdown type and duration from config are set even when no end date is
                    // found later. For example, a setting of 30 gives a 30-minute countdown.
                    actionButton.countdownType = CountdownType.COUNTDOWN_UNTIL_DATE_END
                    actionButton.countdownDuration =
                        Duration.standardMinutes(
                            AbandonConfig.getInstance().settings.dateEndCountdownMinutes.toLong()
                        )
                    // For each address, the estimated visit time is used, falling back to
                    // arriveBefore. Addresses with neither are dropped and the earliest time wins.
                    // For example, A estimated at 12:10 and B with no estimate but arriveBefore at
                    // 12:05 gives B.
                    val arriveBefore = nextAddresses
                        .map { addressAction ->
                            addressAction to (addressAction.estimatedVisitedDatetime
                                ?: addressAction.arriveBefore)
                        }.filter { (_, arriveBefore) -> arriveBefore != null }
                        .minByOrNull { (_, arriveBefore) -> arriveBefore!! }

                    // The end date and travel duration are set only when the chosen address has no
                    // recorded arrival. If no address was chosen, both fields are set to null.
                    if (arriveBefore?.first?.arrivalDate == null) {
                        actionButton.countdownEndDate = arriveBefore?.second?.let { date -> DateTime(date) }
                        actionButton.travelDuration = arriveBefore?.first?.courierTravelDuration
                    }
                }

                // An address that is already started, has no COD operation and did not skip
                // arrival is matched first in list order. Such an address outranks both the finish
                // and start cases.
                val activeAddress =
                    params.addresses.firstOrNull { address -> address.isStarted && address.codOperationId == null && !address.isArrivalSkipped }
                if (activeAddress != null) {
                    actionButton.addressActions = listOf(activeAddress.toAddressAction())
                    actionButton.title = context.getString(R.string.arrive_button)
                    actionButton.actionType = ActionButtonType.ARRIVE_AT_ADDRESS
                    actionButton.iconRes = R.drawable.ic_arrive
                    appendCountdownUntilDateEnd(actionButton.addressActions!!)
                } else if (hasFinishAddress(params)) {
                    // hasFinishAddress passed, so this list holds at least one address.
                    actionButton.addressActions = getFinishAddresses(params)
                    // With exactly one finishable address, the title says whether closing it
                    // closes the whole order or only the numbered point.
                    if (actionButton.addressActions!!.size == 1) {
                        val finishAddressAction = actionButton.addressActions!![0]
                        if (finishAddressAction.isLastAddress) {
                            actionButton.title = context.getString(R.string.order_close_order)
                        } else {
                            actionButton.title =
                                context.getString(
                                    R.string.order_close_n_point_format,
                                    finishAddressAction.addressPosition
                                )
                        }
                        // The fail-to-deliver secondary action is offered only when exactly one
                        // finishable address allows that check-in method.
                        if (actionButton.addressActions!![0].availableCheckinMethods.contains(Address.CheckinMethod.DELIVERY_FAILED)) {
                            actionButton.secondaryTitle = context.getString(R.string.fail_to_deliver_button)
                        }
                    } else {

                        // With several finishable points, a generic title is used and the
                        // addresses stay in addressActions for the user to choose from.
                        actionButton.title = context.getString(R.string.order_close_point)
                    }

                    actionButton.actionType = ActionButtonType.FINISH_ADDRESS
                    actionButton.iconRes = R.drawable.ic_close_address

                    appendCountdownUntilDateEnd(actionButton.addressActions!!)
                } else if (hasStartAddress(params)) {
                    actionButton.addressActions = getStartAddresses(params)
                    if (actionButton.addressActions!!.size == 1) {
                        val startAddressAction = actionButton.addressActions!![0]
                        // The first-point check runs before the last-point check, so an address
                        // flagged as both gets the first-point title.
                        if (startAddressAction.isFirstAddress) {
                            actionButton.title = context.getString(R.string.depart_order_first_point)
                        } else if (startAddressAction.isLastAddress) {
                            actionButton.title = context.getString(R.string.depart_order_last_point)
                        } else {
                            actionButton.title =
                                context.getString(
                                    R.string.depart_order_n_point_format,
                                    startAddressAction.addressPosition
                                )
                        }
                    } else {
                        actionButton.title = context.getString(R.string.depart_order_any_point)
                    }
                    actionButton.iconRes = null
                    actionButton.actionType = ActionButtonType.START_ADDRESS_EXECUTION

                    // Only addresses with both a depart timer start and end are kept, and the pair
                    // with the earliest end wins. For example, ends at 12:20 and 12:15 pick the
                    // 12:15 pair.
                    val startFine = actionButton.addressActions!!
                        .map { addressAction ->
                            addressAction.departTimerStart?.let { start ->
                                addressAction.departTimerEnd?.let { end ->
                                    start to end
                                }
                            }
                        }.filterNotNull()
                        .minWithOrNull(compareBy({ it.second }))
                    if (startFine != null) {
                        actionButton.countdownType = CountdownType.COUNTDOWN_UNTIL_FINE
                        // The duration covers the whole fine window while the end date is its
                        // deadline. For example, 12:00 to 12:15 gives 15 minutes. Travel duration
                        // is cleared for this countdown.
                        actionButton.countdownDuration = Duration(startFine.first, startFine.second)
                        actionButton.countdownEndDate = startFine.second
                        actionButton.travelDuration = null
                    } else {
                        // With no depart timers, the countdown falls back to the nearest expected
                        // visit.
                        appendCountdownUntilDateEnd(actionButton.addressActions!!)
                    }
                }
                // The receipt actions apply only once no address can be started or finished, and
                // they recompute both lists. They overwrite the action type, title and description
                // set above, but addressActions and countdown fields from an earlier branch
                // remain. A backpayment receipt takes precedence over a COD receipt.
                if (getFinishAddresses(params).size == 0 && getStartAddresses(params).size == 0 && params.needsBackpaymentReceipt) {
                    actionButton.actionType = ActionButtonType.ADD_BACKPAYMENT_RECEIPT
                    actionButton.buttonType = ButtonType.NORMAL
                    actionButton.title = context.resources.getString(R.string.add_receipt)
                    actionButton.description =
                        OrderTextHelper.getBackpaymentAmountText(context, getLocale().format(params.backpaymentAmount).toString()) + "\n" + OrderTextHelper.getBackpaymentDetailsText(
                            context,
                            params.backpaymentDetails
                        )
                    return actionButton
                } else if (getFinishAddresses(params).size == 0 && getStartAddresses(params).size == 0 && params.needsCodReceipt) {
                    actionButton.actionType = ActionButtonType.ADD_COD_RECEIPT
                    actionButton.buttonType = ButtonType.NORMAL
                    actionButton.title = context.resources.getString(R.string.add_receipt)
                    actionButton.description = OrderTextHelper.getCodDetailsText(context, params.codDetails)
                    return actionButton
                }
            }
            // The completed status reads lateness from the first address only and expects the
            // address list to be non-empty.
            if (params.orderType === Order.Type.COMPLETED) {
                val statusTitle = context.getString(R.string.order_bottom_completed_order_title)
                val firstAddress = params.addresses[0]
                // There are three outcomes: zero minutes gives the no-lateness text; a non-empty
                // penalty gives minutes plus penalty; otherwise the text gives minutes only. For
                // example, 7 minutes with a penalty gives the with-penalty text using "7".
                actionButton.statusText =
                    if (firstAddress.latenessMinutes == 0) context.getString(R.string.order_bottom_completed_no_lateness_text) else if (!TextUtils.isEmpty(
                            firstAddress.latenessPenalty
                        )
                    ) context.getString(
                        R.string.order_bottom_completed_with_lateness_with_penalty_text,
                        firstAddress.latenessMinutes.toString(),
                        firstAddress.latenessPenalty
                    ) else context.getString(
                        R.string.order_bottom_completed_with_lateness_no_penalty_text,
                        firstAddress.latenessMinutes.toString()
                    )
                actionButton.statusTitle = statusTitle
            }
            // A button that reaches this point may carry only isEnabled, for example an active
            // order whose addresses match no branch.
            return actionButton
        }

        /**
         * The arguments are positional, so their order must match the AddressAction constructor.
         * The numeric position is passed on as a string.
         */
        private fun AddressExecutionParams.toAddressAction(): AddressAction =
            AddressAction(
                id,
                isBackpayment,
                address,
                addressPosition.toString(),
                addressPositionTotal,
                isDone,
                isFailed,
                arrivalDate,
                arriveBefore,
                leaveBefore,
                cashAtDestination,
                codOperationId,
                backpaymentOperationId,
                isBulky,
                isFirstAddress,
                isLastAddress
            )

        /**
         * Returns true as soon as any address can start, whether or not it is already started.
         */
        private fun hasStartAddress(params: OrderExecutionParams): Boolean {
            for (address in params.addresses) {
                if (address.canStart) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns true as soon as any address can finish.
         */
        private fun hasFinishAddress(params: OrderExecutionParams): Boolean {
            for (address in params.addresses) {
                if (address.canFinish) {
                    return true
                }
            }
            return false
        }

        /**
         * Collects addresses that can start and are not yet started, keeping params order. A new
         * list is built on each call.
         */
        fun getStartAddresses(orderExecutionParams: OrderExecutionParams): List<AddressAction> {
            val result = ArrayList<AddressAction>()
            for (address in orderExecutionParams.addresses) {
                if (address.canStart && !address.isStarted) {
                    result.add(address.toAddressAction())
                }
            }
            return result
        }

        /**
         * Collects every address that can finish, keeping params order, in a new list on each
         * call.
         */
        fun getFinishAddresses(orderExecutionParams: OrderExecutionParams): List<AddressAction> {
            val result = ArrayList<AddressAction>()
            for (address in orderExecutionParams.addresses) {
                if (address.canFinish) {
                    result.add(address.toAddressAction())
                }
            }
            return result
        }

        /**
         * Exposes the shared formatter that the receipt description also uses.
         */
        fun getLocale(): PriceFormatter {
            return locale
        }

    }
}
