/*
 * Keeps the payment's progress in state, which goes from Undefined to Requested to Finishing and
 * ends as Succeeded, Cancelled or Failed. stateToSave hands it out and the constructor takes it
 * back, so a re-created presenter resumes at the same step. The terminal's outcome arrives through
 * onPaymentFinished, onPaymentError and onPaymentCancelled, each of which sets the state before
 * showing anything, so a view attached later sees the same outcome.
 */
package com.zenberel.delivery.ui.checkin.card

import com.zenberel.delivery.R
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.cod.CodPaymentResult
import com.zenberel.delivery.ui.checkin.card.CardCheckInView.Action
import com.zenberel.delivery.ui.checkin.card.CardCheckInView.Button
import com.zenberel.delivery.ui.orders.OrderDetailsCallbacks
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.order.OrderDataSource

/**
 * Cash-on-delivery card payment on the card terminal app: the payment is stored and handed to the
 * terminal; once the terminal reports it finished, the server's payment status decides. A paid
 * card closes the screen and refreshes the order screen; a failed or cancelled one offers a retry,
 * the other payment ways (back to the check-in choice) or leaving.
 */
class CardCheckInPresenter(
    private val codPaymentProvider: CodPaymentProvider,
    private val orderExecutionView: OrderDetailsCallbacks,
    private val paidWaitingMinutes: Int?,
    private val payment: CodPayment.Card,
    private val strings: Strings,
    private val orderProvider: OrderDataSource,
    private var state: CardCheckInState
) : BasePresenter<CardCheckInView>() {

    /**
     * Whatever this returns must come back as the constructor's state for onViewAttached to resume
     * the same step.
     */
    fun stateToSave(): CardCheckInState = state

    /**
     * Resumes from state: Succeeded refreshes the order screen and closes again, and Requested
     * waits for the terminal's callbacks.
     */
    override fun onViewAttached(view: CardCheckInView) {
        when (val current = state) {
            CardCheckInState.Undefined -> startPayment()
            // The terminal is open; its result comes through onPaymentFinished/Error/Cancelled.
            CardCheckInState.Requested -> Unit
            // Finishing re-enters awaitResult, which asks the provider for the payment's status
            // again.
            CardCheckInState.Finishing -> awaitResult()
            CardCheckInState.Succeeded -> complete()
            CardCheckInState.Cancelled -> showCancelled()
            is CardCheckInState.Failed -> showFailed(current.message)
        }
    }

    /**
     * The terminal only reports that it is done; whether the card was paid comes from the provider
     * in awaitResult.
     */
    fun onPaymentFinished() {
        state = CardCheckInState.Finishing
        awaitResult()
    }

    fun onPaymentError(data: String?) {
        // A null or blank error text falls back to the generic failure string; for example "   "
        // gives card_check_in_failed, while "Declined" is shown as is.
        val message = if (data.isNullOrBlank()) StringValue.Res(R.string.card_check_in_failed) else StringValue.Raw(data)
        state = CardCheckInState.Failed(message)
        showFailed(message)
    }

    fun onPaymentCancelled() {
        state = CardCheckInState.Cancelled
        showCancelled()
    }

    fun onActionClicked(action: Action) {
        when (action) {
            Action.CANCEL -> view?.closeScreen()
            // REPEAT saves the payment again and reopens the terminal, moving the state back to
            // Requested.
            Action.REPEAT -> startPayment()
            Action.PAY_VIA_LINK, Action.PAY_VIA_CASH -> chooseOtherPayment()
        }
    }

    /**
     * While the terminal is paying or the result is awaited, back is held here.
     */
    fun onBackPressed(): Boolean =
        state == CardCheckInState.Requested || state == CardCheckInState.Finishing

    /**
     * The state becomes Requested before the view opens the terminal with payment.data, so Back is
     * held from this point on.
     */
    private fun startPayment() {
        codPaymentProvider.saveCardPayment(payment)
        state = CardCheckInState.Requested
        view?.startPayment(payment.data)
    }

    private fun awaitResult() {
        view?.hideProgress()
        view?.showProgress()
        // take(1) keeps only the first status, so a later value on the same stream cannot change
        // the outcome.
        codPaymentProvider.observeCardPayment(payment)
            .observeObservableOnMain()
            .take(1)
            .subscribe({ result ->
                view?.hideProgress()
                // Failure keeps the provider's message in the state, so a view attached later
                // shows the same text.
                when (result) {
                    CodPaymentResult.Success -> {
                        state = CardCheckInState.Succeeded
                        complete()
                    }
                    is CodPaymentResult.Failure -> {
                        state = CardCheckInState.Failed(result.message)
                        showFailed(result.message)
                    }
                }
            }, {
                // A stream error counts as a failure with the generic message and offers the same
                // buttons.
                view?.hideProgress()
                val message = StringValue.Res(R.string.card_check_in_failed)
                state = CardCheckInState.Failed(message)
                showFailed(message)
            })
            .addDisposable()
    }

    private fun complete() {
        orderExecutionView.onDetailsRefresh()
        view?.closeScreen()
    }

    /**
     * Buttons come in this order: repeat, pay via link, pay via cash, cancel.
     */
    private fun showFailed(message: StringValue) {
        view?.showContent(
            R.drawable.ic_error_state,
            strings.getString(R.string.card_check_in_failed_title),
            message.create(strings),
            listOf(
                Button(strings.getString(R.string.card_check_in_repeat), Action.REPEAT),
                Button(strings.getString(R.string.card_check_in_pay_via_link), Action.PAY_VIA_LINK),
                Button(strings.getString(R.string.card_check_in_pay_via_cash), Action.PAY_VIA_CASH),
                Button(strings.getString(R.string.card_check_in_cancel), Action.CANCEL)
            )
        )
    }

    private fun showCancelled() {
        // Passes 0 where showFailed passes the error icon; a cancelled payment offers only repeat
        // and cancel.
        view?.showContent(
            0,
            strings.getString(R.string.card_check_in_cancelled_title),
            strings.getString(R.string.card_check_in_cancelled),
            listOf(
                Button(strings.getString(R.string.card_check_in_repeat), Action.REPEAT),
                Button(strings.getString(R.string.card_check_in_cancel), Action.CANCEL)
            )
        )
    }

    /**
     * Another payment way is chosen at the point's check-in again, so the screen closes and the
     * order screen opens the point's check-in choice.
     */
    private fun chooseOtherPayment() {
        // The order is read again to find the point whose id matches payment.addressId.
        orderProvider.getOrder(payment.orderId)
            .observeSingleOnMain()
            .subscribe({ order ->
                val point = order.points.firstOrNull { it.id == payment.addressId }
                // The screen closes even when no point matches, and in that case no check-in
                // choice opens.
                view?.closeScreen()
                if (point != null) orderExecutionView.onCheckInPoint(order, point, null, null)
            }, {
                // If the order cannot be read, the screen stays open and shows the generic failure
                // text.
                view?.showAlert(strings.getString(R.string.card_check_in_failed))
            })
            .addDisposable()
    }
}
