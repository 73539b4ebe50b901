/*
 * Drives the email-confirmation screen. It asks ProfileSettingsProvider to send a confirmation
 * email on creation and again on each repeat press, with at most one request running at a time.
 * The running request's disposable sits in a property whose setter mirrors it into
 * isRequestingMail. Repeat results reach the view as ShowSnack events, and both OK and close just
 * call coordinator.onConfirm().
 */
package com.zenberel.delivery.ui.profile.confirmemail

import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import app.html.TextFormatter
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.observeCompletableOnMain

class ConfirmEmailViewModel(
    private val coordinator: ConfirmEmailCallback,
    private val email: String,
    private val htmlFormatterContract: TextFormatter,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val strings: Strings
) : ViewModel<ConfirmEmailViewState, ConfirmEmailViewModel.ViewEvent>() {

    sealed interface ViewEvent {
        data class ShowSnack(val message: String, val style: SnackbarPlus.Style) : ViewEvent
    }

    // Keeps the "requesting mail" flag of the view state in sync with the running request.
    private var requestConfirmationEmailDisposable: Disposable? by Delegates.observable<Disposable?>(null) { _, _, newValue ->
        setState(state.copy(isRequestingMail = newValue != null))
    }

    /**
     * Sends the first email as soon as the view model is built; its success and failure are
     * dropped, so no snackbar appears for it.
     */
    init {
        sendConfirmationEmail(onSuccess = {}, onError = {})
    }

    private fun onRequestFinished() {
        requestConfirmationEmailDisposable = null
    }

    fun onCloseClick() {
        coordinator.onConfirm()
    }

    private fun sendConfirmationEmail(
        onSuccess: () -> Unit,
        onError: ((Throwable) -> Unit)
    ) {
        // A request still in flight wins: a repeat press during it does nothing and its callbacks
        // never run.
        if (requestConfirmationEmailDisposable != null) return

        // doFinally clears the property on completion or error, which sets isRequestingMail back
        // to false and allows another send.
        requestConfirmationEmailDisposable = profileSettingsProvider.sendEmailConfirmation()
            .observeCompletableOnMain()
            .doFinally { onRequestFinished() }
            .subscribe({ onSuccess() }, { onError(it) })
    }

    /**
     * The email is wrapped in bold tags before filling the "email" placeholder, and the result
     * goes through the HTML formatter.
     */
    override fun createInitialState(): ConfirmEmailViewState {
        return ConfirmEmailViewState(
            title = strings.getString(StringResourceIds.confirmEmailTitle),
            imageResId = DrawableIds.flyer_email_sent,
            header = strings.getString(StringResourceIds.confirmEmailHeader),
            body = htmlFormatterContract.format(
                strings
                    .formatWithPairs(
                        StringResourceIds.confirmEmailBody,
                        "email" to "<b>${email}</b>"
                    )
            ),
            acceptButtonText = strings.getString(StringResourceIds.confirmEmailAccept),
            repeatButtonText = strings.getString(StringResourceIds.confirmEmailRepeat),
            isRequestingMail = false
        )
    }

    fun onOkClick() {
        coordinator.onConfirm()
    }

    /**
     * Only an ApiException with ERROR_CONFIRMATION_EMAIL_ALREADY_SENT picks the already-sent text;
     * any other failure gets the generic send-error text, both in error style.
     */
    fun onRepeatPressed() {
        sendConfirmationEmail(
            onSuccess = { onSuccess() },
            onError = { error ->
                val isConfirmationNeeded =
                    (error as? ApiException)?.error?.code == ApiErrorCode.ERROR_CONFIRMATION_EMAIL_ALREADY_SENT

                sendEffect(
                    ViewEvent.ShowSnack(
                        strings.getString(if (isConfirmationNeeded) StringResourceIds.confirmEmailAlreadySent else StringResourceIds.confirmEmailSendError),
                        SnackbarPlus.Style.ERROR
                    )
                )
            }
        )
    }

    private fun onSuccess() {
        sendEffect(ViewEvent.ShowSnack(strings.getString(StringResourceIds.confirmEmailSent), SnackbarPlus.Style.SUCCESS))
    }
}
