/*
 * Holds the screen's state and reports one-off outcomes as effects: an error, a message or
 * closing. The state starts with an empty code and an empty caption. onFirstAttach fills the
 * caption from the order, and onCodeValueChanged mirrors each keystroke. onSubmitCodePressed sends
 * the typed code together with the last known location and the paid waiting minutes.
 */
package com.zenberel.delivery.ui.checkin.clientcode

import app.res.StringResourceIds
import com.zenberel.delivery.R
import com.talledor.base.mvvm.ViewModel
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderDataSource

/**
 * Check-in at a point with the code the client shows: the courier types it and submits; a
 * correct code checks the point in, a wrong one is reported and the typed code stays for a retry.
 */
class ClientCodeCheckInViewModel(
    private val orderId: String,
    private val pointId: String,
    private val paidWaitingMinutes: Int?,
    private val checkInProvider: CheckInProvider,
    private val locationProvider: LocationTrackingProvider,
    private val orderProvider: OrderDataSource,
    private val strings: Strings
) : ViewModel<ClientCodeCheckInViewState, ClientCodeCheckInViewModel.Effect>() {

    sealed class Effect {
        class ErrorEffect(val message: String) : Effect()
        class ShowMessageEffect(val message: String) : Effect()
        object CloseEffect : Effect()
    }

    override fun createInitialState() = ClientCodeCheckInViewState(
        title = strings.getString(StringResourceIds.check_in_method_title_client_code),
        caption = "",
        message = strings.getString(R.string.client_code_check_in_message),
        isSubmittingCode = false,
        codeInputTitle = strings.getString(R.string.client_code_check_in_input_title),
        codeInputValue = ""
    )

    override fun onFirstAttach() {
        super.onFirstAttach()
        // The caption names the point's address once the order is read.
        orderProvider.getOrder(orderId)
            .observeSingleOnMain()
            .subscribe({ order ->
                val point = order.points.firstOrNull { it.id == pointId }
                // A point missing from the order leaves the caption empty, and a failed read is
                // ignored the same way.
                if (point != null) updateState { copy(caption = point.address) }
            }, {})
    }

    fun onCodeValueChanged(code: String) {
        updateState { copy(codeInputValue = code) }
    }

    fun onSubmitCodePressed() {
        // Presses while a request is running are dropped, so only one code is sent at a time.
        if (state.isSubmittingCode) return
        updateState { copy(isSubmittingCode = true) }
        // doFinally clears isSubmittingCode after success and error alike, which re-enables the
        // field and the button.
        checkInProvider.checkInByClientCode(
            orderId,
            pointId,
            state.codeInputValue,
            locationProvider.lastLocation,
            paidWaitingMinutes
        )
            .observeSingleOnMain()
            .doFinally { updateState { copy(isSubmittingCode = false) } }
            .subscribe({
                // Success sends only a message effect, and the typed code stays in the state.
                sendEffect(Effect.ShowMessageEffect(strings.getString(R.string.client_code_check_in_success)))
            }, { error ->
                val code = (error as? ApiException)?.error?.codes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                // The first API error code picks the text: INVALID_PARAMETERS gives the
                // invalid-code text and NETWORK_ERROR the network text. A non-API error or an
                // empty code list counts as UNKNOWN_ERROR and gets the generic text.
                sendEffect(
                    Effect.ErrorEffect(
                        strings.getString(
                            when (code) {
                                ApiErrorCode.INVALID_PARAMETERS -> StringResourceIds.check_in_code_invalid
                                ApiErrorCode.NETWORK_ERROR -> StringResourceIds.network_error
                                else -> StringResourceIds.unknown_error
                            }
                        )
                    )
                )
            })
    }

    /**
     * Back sends a close effect instead of closing the screen directly.
     */
    fun onBackPressed() {
        sendEffect(Effect.CloseEffect)
    }
}
