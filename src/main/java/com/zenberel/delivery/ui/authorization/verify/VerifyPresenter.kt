/*
 * Drives the phone-code verification screen: it requests a code, runs a resend countdown, accepts
 * codes that are typed in or delivered by a one-time-password provider, and submits them for
 * checking. Requests go through RegistrationProvider2 as Rx singles observed on the main thread,
 * and their results are routed to the view state, to analytics or to the RegistrationListener
 * coordinator. Two in-progress flags block duplicate send and verify requests and are replayed to
 * the view on first attach. The countdown is a self-reposting Runnable on a main-thread Handler
 * that reads lastSmsRequestTime, so that field must be set before the timer ticks, and onDestroyed
 * removes the Runnable.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Handler
import android.os.Looper
import ru.mibetec.base.model.network.error.ApiError
import app.clock.Clock
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import verification.CheckCodeResult as PhoneVerificationResult
import verification.SendCodeResult as RequestVerificationCodeResult
import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode
import app.presenter.views.RegistrationListener
import org.joda.time.DateTime
import org.joda.time.Duration
import otp.OneTimePasswordEvent
import otp.OneTimePasswordProvider
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DurationFormat
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LoginError
import ru.mibetec.model.analytics.events.LoginSucceeded
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyPresenter(
    private val coordinator: RegistrationListener,
    private val clock: Clock,
    private val phoneNumber: String,
    private val predefinedCode: String?,
    private val isCodeAlreadySent: Boolean,
    private val registrationFormProvider: RegistrationFormManager,
    private val registrationProvider: RegistrationProvider2,
    private val registrationFormVersion: RegistrationForm.Version,
    private val strings: Strings,
    private val dateTimeFormatter: DateFormatter,
    private val smsRequestRefreshInterval: Duration,
    private val utils: PhoneFormat,
    private val spec: VerificationSpec,
    private val oneTimePasswordProvider: OneTimePasswordProvider
) : BaseMoxyPresenter<VerifyView>() {

    private var needsRefresh = false
    /**
     * Set while a verifyCode request is in flight and cleared only in hideNextStepProgress, which
     * doFinally calls, so a second submit is ignored until the request ends.
     */
    private var nextStepInProgress = false
    /**
     * Same guard for code requests; onFirstViewAttach uses both flags to restore the progress
     * indicators on the view.
     */
    private var smsSendInProgress = false
    /**
     * Null until a code is known to have been sent; while it is null, the countdown shows nothing.
     */
    private var lastSmsRequestTime: DateTime? = null
    /**
     * Holds the latest code from input, from the predefined value or from the one-time-password
     * provider; only a ValidPhoneCode can be submitted.
     */
    private var phoneCode: PhoneCode = PhoneCode.EmptyPhoneCode
    private val mainHandler = Handler(Looper.getMainLooper())

    // Shows the remaining time until a new code can be requested, refreshing every 250 ms
    private val refreshTimerRunnable = object : Runnable {
        override fun run() {
            val lastRequestTime = lastSmsRequestTime
            // Counts down only while no more than the refresh interval has passed since the last
            // request. For example, with a 60 s interval and a request made 15 s ago, the target
            // is request + 60 s and the view shows 45 s left.
            if (lastRequestTime != null && !Duration(lastRequestTime, clock.now()).isLongerThan(smsRequestRefreshInterval)) {
                val duration = Duration(clock.now(), lastRequestTime.plus(smsRequestRefreshInterval))
                val formattedDuration = dateTimeFormatter.formatDuration(DurationFormat.SHORT, duration)
                viewState.showResendTimeoutMessage(strings.formatString(StringResourceIds.resendCodeTimer, formattedDuration))
                // Reposts itself until the interval ends; the else branch then clears the message
                // and stops reposting.
                mainHandler.postDelayed(this, 250)
            } else {
                viewState.showResendTimeoutMessage(null)
            }
        }

    }

    /**
     * Runs on each code change: any earlier failure message is hidden, and the next-step button
     * follows validity, so an incomplete code disables it again.
     */
    fun setPhoneCode(code: PhoneCode) {
        this.phoneCode = code
        needsRefresh = false
        viewState.hideRequestVerificationFailure()
        val isValid = code is PhoneCode.ValidPhoneCode
        viewState.setNextStepEnabled(isValid)
    }

    fun onSendCodePressed() {
        // Ignores taps while a request is in flight; hideSendCodeProgress resets the flag on any
        // outcome.
        if (smsSendInProgress) return
        // The message here always names SMS, whatever transport the spec gives, and replaces the
        // text set on first attach.
        showConfirmationMessage(ConfirmationTransport.SMS)
        smsSendInProgress = true
        viewState.showResendCodeProgress()
        // doFinally also resets the flag on disposal; hideSendCodeProgress may then run twice,
        // which only repeats the same view call.
        registrationProvider.requestVerificationCode(phoneNumber, true).observeSingleOnMain()
            .doFinally { hideSendCodeProgress() }
            .subscribe(this::onSendCodeSuccess, this::onSendCodeFailure)
            .disposeOnDestroy()
    }

    fun onNextStepPressed() {
        // Copied into a local so the smart cast to ValidPhoneCode holds for the call below.
        val phoneCode = phoneCode
        if (phoneCode is PhoneCode.ValidPhoneCode && !nextStepInProgress) {
            nextStepInProgress = true
            viewState.showNextStepProgress()
            registrationProvider.verifyCode(phoneNumber, phoneCode).observeSingleOnMain()
                .doFinally { hideNextStepProgress() }
                .subscribe(this::onVerificationSuccess, this::onVerificationFailure)
                .disposeOnDestroy()
        }
    }

    override fun onDestroyed() {
        // Stops the countdown so it no longer reposts or touches the view state after destruction.
        mainHandler.removeCallbacks(refreshTimerRunnable)
    }

    override fun onFirstViewAttach() {
        // A predefined code is treated as valid without any check and is shown in the view.
        if (predefinedCode != null) {
            val phoneCode = PhoneCode.ValidPhoneCode(predefinedCode)
            this.phoneCode = phoneCode
            viewState.setOneTimePassword(phoneCode)
        }

        val isValid = phoneCode is PhoneCode.ValidPhoneCode
        viewState.setNextStepEnabled(isValid)
        showConfirmationMessage(spec.transport)
        // post defers the first tick until after this method returns, so the lastSmsRequestTime
        // set below is already in place when the countdown first reads it.
        mainHandler.post(refreshTimerRunnable)

        if (smsSendInProgress) viewState.showResendCodeProgress() else viewState.hideResendCodeProgress()

        if (nextStepInProgress) viewState.showNextStepProgress() else viewState.hideNextStepProgress()

        // If the code was sent before this screen opened, the countdown starts from now. Otherwise
        // a code is requested at once, which also switches the message to the SMS text.
        if (isCodeAlreadySent) {
            lastSmsRequestTime = clock.now()
        } else {
            onSendCodePressed()
        }

        // With a predefined code, verification starts immediately without user input.
        if (phoneCode is PhoneCode.ValidPhoneCode) {
            onNextStepPressed()
        }

        oneTimePasswordProvider
            .events().ofType(OneTimePasswordEvent::class.java)
            .distinct()
            .observeFlowableOnMain()
            .subscribe {
                // The provider is reset before the code is applied; setPhoneCode updates the
                // button, and onNextStepPressed submits unless a verify is already running or the
                // code is not valid.
                oneTimePasswordProvider.reset()
                viewState.setOneTimePassword(it.code)
                setPhoneCode(it.code)
                onNextStepPressed()
            }
            .disposeOnDestroy()
    }

    private fun showConfirmationMessage(transport: ConfirmationTransport) {
        // Warning variants depend on the spec's flag, not on the transport passed in. For example,
        // CALL with the flag set gives codeSentByCallWithWarning, and any transport other than
        // PUSH or CALL gives the SMS text.
        val resId = when (transport) {
            ConfirmationTransport.PUSH ->
                if (spec.shouldShowExplanationWarning) StringResourceIds.codeSentByPushWithWarning else StringResourceIds.codeSentByPush
            ConfirmationTransport.CALL ->
                if (spec.shouldShowExplanationWarning) StringResourceIds.codeSentByCallWithWarning else StringResourceIds.codeSentByCall
            else ->
                StringResourceIds.codeSentBySms
        }
        // The formatted number fills the "phone" placeholder of the chosen string.
        viewState.setPhoneNumberBody(strings.formatWithPairs(resId, "phone" to utils.format(phoneNumber).toString()))
    }

    private fun onSendCodeSuccess(result: RequestVerificationCodeResult) {
        when (result) {
            is RequestVerificationCodeResult.Success -> {
                hideSendCodeProgress()
                lastSmsRequestTime = clock.now()
                // Runs the countdown directly instead of posting it, so the timer appears as soon
                // as the send succeeds.
                refreshTimerRunnable.run()
            }
            is RequestVerificationCodeResult.Failure -> {
                hideSendCodeProgress()
                viewState.showCodeSentError(
                    result.errorMessageValue.create(strings)
                )
            }
            is RequestVerificationCodeResult.Idle -> {
                hideSendCodeProgress()
            }
        }
    }

    private fun onSendCodeFailure(error: Throwable) {
        hideSendCodeProgress()
        viewState.showCodeSentError(strings.getString(StringResourceIds.sendCodeError))
    }

    private fun hideSendCodeProgress() {
        smsSendInProgress = false
        viewState.hideResendCodeProgress()
    }

    private fun onVerificationSuccess(result: PhoneVerificationResult) {
        when (result) {
            is PhoneVerificationResult.Success -> {
                // Success is tracked with the transport, the segment and the current registration
                // state before navigation.
                Analytics.trackEvent(
                    LoginSucceeded(
                        spec.transport,
                        spec.segment,
                        registrationProvider.getRegistrationState()
                    )
                )
                // Both form versions are preloaded in the background; their errors are swallowed
                // and do not delay onRegistrationDone.
                preloadRegistrationForm(RegistrationForm.Version.V1)
                preloadRegistrationForm(RegistrationForm.Version.V2)
                coordinator.onRegistrationDone()
            }
            is PhoneVerificationResult.Failure -> {
                when (result.errorCode) {
                    // Captcha is only logged: no message is shown and the user stays on this
                    // screen.
                    ApiErrorCode.REQUIRED_CAPTCHA -> logErrorEvent(ApiErrorCode.REQUIRED_CAPTCHA)
                    ApiErrorCode.REQUIRED_SECURITY_SELFIE -> {
                        // The number and code from the result are handed to the coordinator to
                        // continue registration.
                        coordinator.submitRegistration(result.number, result.code, spec)
                    }
                    ApiErrorCode.NETWORK_ERROR -> showErrorMessage(result.errorCode, StringResourceIds.networkError)
                    ApiErrorCode.USER_BANNED -> showErrorMessage(result.errorCode, StringResourceIds.userBanned)
                    ApiErrorCode.DEVICE_IS_DISABLED -> showErrorMessage(result.errorCode, StringResourceIds.deviceDisabled)
                    ApiErrorCode.INVALID_PARAMETERS -> when (result.error.parameterErrorCode) {
                        ApiParameterErrorCode.INVALID_PHONE -> {
                            // The !! throws if no form exists for registrationFormVersion, so one
                            // must be loaded before this branch runs. The number and code are
                            // stored in the form's title and description before the coordinator is
                            // asked to verify again.
                            val emailForm = registrationFormProvider.getRegistrationForm(registrationFormVersion)!!
                            emailForm.title = result.number
                            emailForm.description = result.code
                            emailForm.verificationSpec = spec
                            coordinator.onVerificationRequired(spec)
                        }
                        ApiParameterErrorCode.INVALID_VALUE ->
                            showErrorMessage(result.errorCode, StringResourceIds.invalidCode)
                        else ->
                            showResponseError(result.error)
                    }
                    else -> showResponseError(result.error)
                }
            }
        }
    }

    private fun hideNextStepProgress() {
        nextStepInProgress = false
        viewState.hideNextStepProgress()
    }

    private fun onVerificationFailure(throwable: Throwable) {
        // Thrown errors from the verify stream are logged as UNKNOWN_ERROR and shown with the
        // default message.
        showErrorMessage(ApiErrorCode.UNKNOWN_ERROR)
    }

    private fun showResponseError(error: ApiError, default: Int = DEFAULT_ERROR_RES) {
        // A response without a code is logged as UNKNOWN_ERROR; the text shown is the default
        // string unless the caller passes another.
        showErrorMessage(error.code ?: ApiErrorCode.UNKNOWN_ERROR, default)
    }

    private fun showErrorMessage(error: Enum<*>, default: Int = DEFAULT_ERROR_RES) {
        // Each error shown through this method is also sent to analytics together with the
        // registration state.
        logErrorEvent(error)
        viewState.showRequestVerificationFailure(strings.getString(default))
    }

    private fun logErrorEvent(error: Enum<*>) {
        Analytics.trackEvent(LoginError(error, registrationProvider.getRegistrationState()))
    }

    private fun preloadRegistrationForm(version: RegistrationForm.Version) {
        // onErrorComplete turns a failed preload into completion, so the subscription never
        // reaches an error handler.
        registrationFormProvider.prepareRegistrationForm(version).onErrorComplete().subscribe().verifyDisposable()
    }

    companion object {
        const val CODE_LENGTH = 8
        /**
         * Fallback text for showErrorMessage and showResponseError when no specific string is
         * given.
         */
        private val DEFAULT_ERROR_RES = StringResourceIds.defaultError
    }

}
