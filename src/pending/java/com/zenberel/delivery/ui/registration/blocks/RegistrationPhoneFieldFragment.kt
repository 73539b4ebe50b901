/*
 * Shows the phone step of registration, with a phone number input, an SMS code input and a button
 * that asks the server to send the code. Each edit is written straight into the PhoneField, and
 * values are restored from it when the view is created. Sending runs on a background scheduler,
 * and a success starts a cooldown: a runnable on the main looper relabels and disables the button
 * until the configured resend timeout has passed. onStart resumes the countdown and onStop cancels
 * it, so the runnable only touches the view while the fragment is started.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zenberel.delivery.ViewIds
import ru.mibetec.model.analytics.Analytics
import com.zenberel.delivery.analytics.events.AnalyticsEvent2
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PhoneField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.server.ApiResponse
import com.zenberel.delivery.model.server.ServerApi
import com.zenberel.delivery.ui.alerts.AlertDialogs
import com.zenberel.delivery.ui.alerts.Icon
import com.zenberel.delivery.ui.registration.RegistrationViews
import com.zenberel.utils.ButtonPlus
import com.zenberel.utils.ErrorTransformer
import com.zenberel.utils.PhoneNumberEditView
import ru.mibetec.model.appconfig.AppConfigProvider
import app.context.AppSchedulers
import `in`.wefast.R
import io.reactivex.Single
import io.reactivex.functions.Consumer
import org.joda.time.DateTime
import org.joda.time.Seconds
import ru.mibetec.base.model.network.Consts.Errors
import ru.mibetec.base.model.network.Consts.Methods
import ru.mibetec.base.utils.TextChangeWatcher as SimpleTextWatcher
import java.util.concurrent.Callable
import javax.inject.Inject

class RegistrationPhoneFieldFragment : RegistrationFieldFragment<PhoneField>() {
    companion object {
        fun newInstance(fieldIndex: Int, step: RegistrationStep, field: PhoneField): RegistrationPhoneFieldFragment =
            RegistrationPhoneFieldFragment().apply {
                arguments = RegistrationFieldFragment.createArguments(fieldIndex, step, field)
            }
    }

    /**
     * Receives errors that reach the subscriber in sendSmsCode, after ErrorTransformer, and always
     * shows the generic unknown-error message whatever the cause.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AlertDialogs.showMessage(R.string.error_unknown, Icon.WARNING)
        }
    }

    /**
     * Time of the last send that returned no errors; null until then, which makes the cooldown
     * treat sending as allowed.
     */
    private var latestSmsSendAttempt: DateTime? = null

    @Inject
    lateinit var appConfigProvider: AppConfigProvider

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posts itself again every 250 ms while the cooldown lasts, and stops reposting once the
     * button is enabled.
     */
    private val smsCooldownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Despite the name, this holds the seconds elapsed since the last successful send;
            // null maps to Integer.MAX_VALUE, which passes any timeout.
            val secondsLeftBeforeEnablingSmsSend = if (latestSmsSendAttempt == null) {
                Integer.MAX_VALUE
            } else {
                val currentTime = DateTime.now()
                Seconds.secondsBetween(latestSmsSendAttempt, currentTime).seconds
            }
            val resendTimeout = appConfigProvider.config().resendTimeout

            // Example: with resendTimeout 60 and a send 15 s ago, 15 < 60, so the button is
            // disabled and its label gets 45 and the "sec" string.
            if (secondsLeftBeforeEnablingSmsSend >= resendTimeout) {
                requireView().findViewById<ButtonPlus>(ViewIds.sendPhoneConfirmationCodeButton).setText(R.string.receive_sms_with_code)
                requireView().findViewById<ButtonPlus>(ViewIds.sendPhoneConfirmationCodeButton).setEnabled(true)
            } else {
                requireView().findViewById<ButtonPlus>(ViewIds.sendPhoneConfirmationCodeButton).setText(getString(R.string.recieve_sms_blocked, resendTimeout - secondsLeftBeforeEnablingSmsSend, getString(R.string.sec)))
                requireView().findViewById<ButtonPlus>(ViewIds.sendPhoneConfirmationCodeButton).setEnabled(false)

                // Rescheduling happens only in the disabled branch; onStop removes pending posts
                // so requireView is not reached without a view.
                mainHandler.postDelayed(this, 250)
            }
        }
    }

    val confirmationCode: String
        get() = requireView().findViewById<EditText>(ViewIds.phoneConfirmationCodeField).text.toString()

    /**
     * Strips every non-digit, so a formatted entry such as "+1 (555) 123" yields "1555123".
     */
    val phoneDigits: String
        get() = requireView().findViewById<PhoneNumberEditView>(ViewIds.phoneEditText).text.toString().replace("[^\\d]".toRegex(), "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.registration_phone_field_fragment, container, false)
    }

    /**
     * Refreshes the button at once when the fragment becomes visible and resumes any countdown
     * cancelled by onStop.
     */
    override fun onStart() {
        super.onStart()
        smsCooldownRunnable.run()
    }

    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacks(smsCooldownRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSaveFromParentEnabled(false)
        val phoneEditView = requireView().findViewById<PhoneNumberEditView>(ViewIds.phoneEditText)
        phoneEditView.editText.tag = RegistrationParam.PHONE.paramName
        phoneEditView.setPhoneCode(LocaleFactory.getInstance().phoneHelper.phoneCode)
        val codeEditText = requireView().findViewById<EditText>(ViewIds.phoneConfirmationCodeField)
        codeEditText.tag = RegistrationParam.CODE.paramName
        val sendCodeButton = requireView().findViewById<ButtonPlus>(ViewIds.sendPhoneConfirmationCodeButton)

        // Sending is attempted only when the locale's phone helper accepts the digits; otherwise a
        // warning is shown and nothing is sent.
        sendCodeButton.setOnClickListener {
            val phone = phoneDigits

            if (LocaleFactory.getInstance().phoneHelper.isValid(phone)) {
                sendSmsCode(phone)
            } else {
                AlertDialogs.showMessage(R.string.error_phone, Icon.WARNING)
            }
        }
        sendCodeButton.tag = "send_code_button"

        // previousPhone lives in this listener, so PHONE_ENTERED is logged at most once for each
        // distinct valid number, on losing focus.
        phoneEditView.setOnEditTextFocusChangedListener(object : View.OnFocusChangeListener {
            private var previousPhone: String? = null

            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    val phone = field.phone
                    if (phone != previousPhone && LocaleFactory.getInstance().phoneHelper.isValid(phone)) {
                        Analytics.logEvent(context, AnalyticsEvent2.PHONE_ENTERED, "phone_number", phone)
                    }
                    previousPhone = phone
                }
            }
        })
        // Keeps field.phone in step with the input; the focus listener reads field.phone, not the
        // view.
        phoneEditView.addTextChangedListener(SimpleTextWatcher {
            field.setPhone(phoneDigits)
        })

        // Local to this view creation, so the code-entered event fires once per view, on the first
        // change that leaves at least 4 characters.
        var analyticsEventSent = false
        codeEditText.addTextChangedListener(SimpleTextWatcher {
            field.setCode(confirmationCode)
            if (!analyticsEventSent && it.length >= 4) {
                analyticsEventSent = true
                Analytics.logEvent(context, AnalyticsEvent2.SMS_CODE_ENTERED, "phone_number", phoneDigits)
            }
        })

        // The texts are set after the watchers are attached, so restoring them can reach the
        // watchers as well.
        phoneEditView.setText(field.phone)
        codeEditText.setText(field.code)

        if (field.isHighlighted) {
            RegistrationViews.highlightPhoneEditView(phoneEditView)
            RegistrationViews.highlightEditText(codeEditText)
        }
    }

    private fun sendSmsCode(phone: String) {
        // The phone is saved locally before the request, whatever the server then answers; a null
        // error list counts as no errors.
        val observable = Single.fromCallable(Callable<List<Errors>> label@{
            LocaleFactory.getInstance().phoneUtils.savePhone(phone)

            val response: ApiResponse = ServerApi.request(Methods.SEND_REGISTRATION_SMS, "phone", phone)

            return@label response.errors ?: emptyList()
        }).subscribeOn(AppSchedulers.ioBackgroundScheduler).observeOn(AppSchedulers.mainScheduler)

        // The subscription is handed to the base class's addDisposable; failures go through
        // ErrorTransformer and then to ErrorConsumer.
        addDisposable(observable.compose(ErrorTransformer<List<Errors>>(context!!)).subscribe(Consumer<List<Errors>> { errors ->
            if (errors.isEmpty()) {
                AlertDialogs.showMessage(R.string.registration_sms_code_requested, Icon.INFO)
                latestSmsSendAttempt = DateTime.now()
                smsCooldownRunnable.run()
            } else {
                // Only the first error picks the message; any further errors in the list are
                // ignored.
                val firstError = errors[0]
                if (firstError === Errors.PHONE_DUPLICATE) {
                    AlertDialogs.showMessage(R.string.registration_failed_phone_already_registered, Icon.WARNING)
                } else if (firstError === Errors.INVALID_PHONE) {
                    AlertDialogs.showMessage(R.string.registration_failed_invalid_phone, Icon.WARNING)
                } else if (firstError === Errors.INVALID_CODE) {
                    AlertDialogs.showMessage(R.string.registration_failed_invalid_code, Icon.WARNING)
                } else if (firstError === Errors.PASSPORT_ALREADY_EXISTS) {
                    AlertDialogs.showMessage(R.string.registration_failed_passport_already_exists, Icon.WARNING)
                } else if (firstError === Errors.PASSPORT_INVALID) {
                    AlertDialogs.showMessage(R.string.registration_failed_passport_invalid, Icon.WARNING)
                } else if (firstError !== Errors.REQUIRED_CAPTCHA) {
                    if (firstError != null) {
                        AlertDialogs.showMessage(R.string.error_unknown, Icon.WARNING)
                    }
                }
            }
        }, ErrorConsumer))
    }
}
