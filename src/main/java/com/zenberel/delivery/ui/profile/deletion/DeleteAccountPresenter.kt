/*
 * Drives the account deletion screen. On every view attach it pushes the current button state and
 * asks VerificationCodeProvider to send a code to the courier's phone, at most once per three
 * minutes. The view reports code edits through onCodeEntered, and deleteAccount sends the stored
 * code to CourierProvider. On success the courier is logged out with ACCOUNT_DELETED and the view
 * moves to the unauthorized screen. A failed code request shows a retry/cancel alert, while a
 * failed deletion shows an error message; every subscription is disposed with the presenter.
 */
package com.zenberel.delivery.ui.profile.deletion

import com.zenberel.delivery.model.registration.VerificationCodeProvider
import kotlin.properties.Delegates
import org.joda.time.DateTime
import org.joda.time.Minutes
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.withDelayedProgressCompletable
import ru.mibetec.base.utils.withDelayedProgressSingle
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import app.clock.Clock

class DeleteAccountPresenter(
    private val clock: Clock,
    private val courierProvider: CourierProvider,
    private val strings: Strings,
    private val verificationCodeProvider: VerificationCodeProvider
) : BaseMoxyPresenter<DeleteAccountView>() {

    /**
     * Null until the first successful request, so the first attach always requests a code.
     */
    private var lastCodeRequestTime: DateTime? = null
    private var code: String = ""
    /**
     * observable calls its callback after every assignment, even one with the same value, which is
     * what lets onViewAttached resend the state by assigning valid to itself.
     */
    private var valid: Boolean by Delegates.observable(false) { _, _, newValue ->
        viewState.setButtonEnabled(newValue)
    }

    /**
     * Runs on each attach, so returning to the screen asks for a new code unless the last
     * successful request is under three minutes old.
     */
    override fun onViewAttached(view: DeleteAccountView) {
        // Re-assign to push the current state to the attached view
        valid = valid
        requestVerificationCode()
    }

    private fun requestVerificationCode() {
        // Example: last request at 10:00 and now 10:02 gives a cutoff of 9:59; 10:00 is not before
        // that, so no request. At 10:03 the cutoff is 10:00, which is still not before, so no
        // request. At 10:04 the cutoff is 10:01 and a new code is requested.
        val now = clock.now()
        // A new code is requested only if none was requested within the last three minutes
        val areCodeRequestedRecently = lastCodeRequestTime?.let { !it.isBefore(now.minus(Minutes.THREE)) } ?: false
        // If there is no courier or no phone, nothing is requested and no message is shown.
        val phone = courierProvider.courier?.phone

        // Only success stores the time, captured before the call, so failed requests never block a
        // retry.
        if (!areCodeRequestedRecently && phone != null) {
            (verificationCodeProvider.request(phone, true)
                .withDelayedProgressSingle(
                    showProgress = { viewState.setProgressVisible(true) },
                    hideProgress = { viewState.setProgressVisible(false) }
                )).observeSingleOnMain()
                .subscribe(
                    { lastCodeRequestTime = now },
                    { throwable ->
                        val stringId = if (throwable is ApiException && throwable.error.isNetworkError)
                            // Network failures get their own message; every other error, including
                            // non-API exceptions, falls back to the generic code-request error.
                            StringResourceIds.network_error
                        else
                            StringResourceIds.request_code_error

                        // Retry runs the whole request again, including the three-minute check;
                        // cancel leaves the screen through exit.
                        viewState.showDialogMessage(
                            strings.getString(stringId),
                            AlertOption(
                                title = strings.getString(StringResourceIds.retry),
                                style = AlertOption.OptionStyle.PlainOptionStyle,
                                action = {
                                    requestVerificationCode()
                                }
                            ),
                            AlertOption(
                                title = strings.getString(StringResourceIds.cancel),
                                style = AlertOption.OptionStyle.OutlinedOptionStyle,
                                action = {
                                    viewState.exit()
                                }
                            )
                        )
                    }
                )
                .disposeOnDestroy()
        }
    }

    /**
     * Called on every edit; assigning valid also updates the button through the observer.
     */
    fun onCodeEntered(code: String, valid: Boolean) {
        this.code = code
        this.valid = valid
    }

    fun deleteAccount() {
        // Does nothing while the entered code is not valid, matching the disabled button.
        if (valid) {
            (courierProvider.deleteAccount(code)
                .withDelayedProgressCompletable(
                    showProgress = { viewState.setProgressVisible(true) },
                    hideProgress = { viewState.setProgressVisible(false) }
                )).observeCompletableOnMain()
                .subscribe(
                    { onAccountDeleted() },
                    { throwable ->
                        val stringId = if (throwable is ApiException && throwable.error.isNetworkError)
                            StringResourceIds.network_error
                        else
                            StringResourceIds.delete_account_error
                        // Shown as a snackbar, so the user stays on the screen and can tap the
                        // button again.
                        viewState.showFailureMessage(strings.getString(stringId))
                    }
                )
                .disposeOnDestroy()
        }
    }

    private fun onAccountDeleted() {
        // The courier is logged out before navigation, and the same reason is passed on to the
        // unauthorized screen.
        val logoutReason = LogoutReason.ACCOUNT_DELETED
        courierProvider.logout(logoutReason)
        viewState.toUnauthorizedScreen(logoutReason)
    }
}
