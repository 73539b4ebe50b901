/*
 * Runs the verification-code screen. It reads the phone number and other settings from its
 * arguments, shows the keyboard on resume and hides it on pause, and wires the buttons and the
 * VerifyCodeView to the presenter. Code changes flow from the view's listener into
 * presenter.setPhoneCode. The presenter drives the screen back through the VerifyView methods,
 * which set text, enable buttons, swap progress indicators and show alerts. A one-time password
 * pushed by the presenter is written into the code view, which then reports it back through the
 * same listener.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.FragmentRegistrationAuthVerifyBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.help.HelpActivity
import moxy.ktx.moxyPresenter
import res.R
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.shared.registration.VerificationSpec
import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode

class VerifyFragment : BaseMoxyFragment<VerifyPresenter>(), VerifyView {

    companion object {
        /**
         * Packs every parameter into the arguments bundle under the keys the properties below read
         * back.
         */
        fun newInstance(
            formVersion: RegistrationForm.Version,
            phoneNumber: String?,
            predefinedCode: String?,
            isCodeSentAlready: Boolean,
            spec: VerificationSpec
        ): VerifyFragment {
            val fragment = VerifyFragment()
            val arguments = Bundle()
            arguments.putSerializable("formVersion", formVersion)
            arguments.putString("phoneNumber", phoneNumber)
            arguments.putString("predefinedCode", predefinedCode)
            arguments.putBoolean("codeAlreadySent", isCodeSentAlready)
            arguments.putSerializable("verificationSpec", spec)
            fragment.arguments = arguments
            return fragment
        }
    }

    val formVersion: RegistrationForm.Version by lazy {
        requireArguments()
            .getSerializable("formVersion") as RegistrationForm.Version
    }

    /**
     * Throws on first access if newInstance was given a null phone number.
     */
    val phoneNumber: String by lazy { requireArguments().getString("phoneNumber")!! }

    val predefinedCode: String? by lazy { requireArguments().getString("predefinedCode") }

    val isCodeAlreadySent: Boolean by lazy { requireArguments().getBoolean("codeAlreadySent") }

    /**
     * Unlike the lazy properties, this getter reads and casts the bundle entry on every access.
     */
    val verificationSpec: VerificationSpec
        get() = (requireArguments().getSerializable(
            "verificationSpec"
        ) as VerificationSpec)

    private val binding by viewBinding { inflater, container, attachToParent ->
        FragmentRegistrationAuthVerifyBinding.inflate(inflater, container, attachToParent)
    }

    override val presenter: VerifyPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Keyboard visibility follows the fragment's foreground state: hidden on pause and shown
        // again on resume.
        binding.verifyCodeView.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        binding.verifyCodeView.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.logo.setOnClickListener {
            onBackClick(it)
        }
        binding.avatar.setOnClickListener {
            onHelpClick(it)
        }
        binding.verifyCodeView.listener = object : VerifyCodeView.Listener {
            override fun onCodeChanged(code: String, isValidCode: Boolean) {
                // Only a code that fills every cell reaches the presenter as ValidPhoneCode. Any
                // shorter text, including a deletion from a full code, sends EmptyPhoneCode.
                val validCode = if (isValidCode) PhoneCode.ValidPhoneCode(code) else PhoneCode.EmptyPhoneCode
                presenter.setPhoneCode(validCode)
            }
        }
        binding.nextStepButton.setOnClickListener {
            onNextClick(it)
        }
        binding.sendCodeButton.setOnClickListener {
            onSendCodeClick(it)
        }
    }

    private fun onSendCodeClick(view: View) {
        presenter.onSendCodePressed()
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onHelpClick(view: View) {
        HelpActivity.start(requireContext(), HelpEvents.Source.AUTHORIZATION)
    }

    private fun onNextClick(view: View) {
        presenter.onNextStepPressed()
    }

    override fun setPhoneNumberBody(phoneNumberBody: String) {
        binding.titleText.text = phoneNumberBody
    }

    override fun setOneTimePassword(code: PhoneCode.ValidPhoneCode) {
        // Setting code replays the digits into the view's editable, which fires the listener set
        // in onViewCreated and hands the code back to the presenter.
        binding.verifyCodeView.code = code.code
    }

    override fun showResendTimeoutMessage(mes: String?) {
        // A null message shows the resend button and clears the info text. Any message hides the
        // button but keeps its space in the layout.
        binding.sendCodeButton.setVisibleOrInvisible(mes == null)
        binding.infoText.text = mes
    }

    override fun showResendCodeProgress() {
        // While a resend is in progress the button is only disabled, not hidden.
        binding.sendCodeButton.isEnabled = false
    }

    override fun hideResendCodeProgress() {
        binding.sendCodeButton.isEnabled = true
    }

    override fun showCodeSentError(errorMessage: String) {
        // The positive option retries by calling the same presenter method as the resend button.
        // The negative option has no callback.
        showAlertWithAllCallbacks(
            title = getString(R.string.code_send_error_title),
            message = errorMessage,
            positiveOption = AlertOption(
                getString(R.string.resend_code),
                AlertOption.OptionStyle.PlainOptionStyle
            ) { presenter.onSendCodePressed() },
            negativeOption = AlertOption(
                getString(R.string.cancel),
                AlertOption.OptionStyle.TextOptionStyle
            )
        )
    }

    override fun showRequestVerificationFailure(errorMessage: String) {
        binding.subtitleText.text = errorMessage
    }

    override fun setNextStepEnabled(enabled: Boolean) {
        binding.nextStepButton.isEnabled = enabled
    }

    override fun hideRequestVerificationFailure() {
        binding.subtitleText.text = null
    }

    override fun showNextStepProgress() {
        with(binding) {
            // The button and the progress indicator swap visibility, so only one of them is
            // visible at a time.
            nextStepButton.setVisibleOrInvisible(false)
            nextStepProgress.setVisibleOrInvisible(true)
        }
    }

    override fun hideNextStepProgress() {
        with(binding) {
            nextStepButton.setVisibleOrInvisible(true)
            nextStepProgress.setVisibleOrInvisible(false)
        }
    }
}
