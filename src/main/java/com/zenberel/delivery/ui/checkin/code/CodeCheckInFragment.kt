/*
 * Code entry screen for check-in, driven by a Moxy presenter. Typed digits, button taps and dialog
 * confirmation are forwarded to CodeCheckInPresenter. The presenter in turn drives the view
 * through CheckinCodeView calls that set texts, toggle visibilities and show alerts. Arguments
 * written by newInstance are read lazily on first access. The presenter ends the flow by calling
 * exit, which finishes the host activity with RESULT_OK. A rating message opens
 * CodeCheckInDialogFragment as a child, and confirming that dialog comes back here to cancel code
 * entry through the presenter.
 */
package com.zenberel.delivery.ui.checkin.code

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.databinding.ManualCodeCheckinFragmentBinding
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding

class CodeCheckInFragment : BaseMoxyFragment<CodeCheckInPresenter>(),
                            CheckinCodeView,
                            CodeCheckInDialogFragment.DialogCallback {

    /**
     * Read lazily from the arguments that newInstance wrote; a missing id throws on first access.
     */
    val orderId by lazy { requireArguments().getString("orderId")!! }
    val addressId by lazy { requireArguments().getString("addressId")!! }
    val courierLocation: Location? by lazy { requireArguments().getParcelable<Parcelable>("courierLocation") as? Location }
    /**
     * containsKey keeps an absent paid waiting time as null, since getInt would return 0.
     */
    val paidWaitingMinutes: Int? by lazy {
        if (requireArguments().containsKey("paidWaiting"))
            requireArguments().getInt("paidWaiting")
        else
            null
    }

    private val binding by viewBinding(ManualCodeCheckinFragmentBinding::inflate)

    /**
     * Hiding the keyboard on pause and showing it on resume ties the soft keyboard to this screen
     * being in front.
     */
    override fun onPause() {
        super.onPause()
        binding.codeInput.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        binding.codeInput.showKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.logo.setOnClickListener(this::onBackClicked)
        binding.codeInput.listener = object : VerifyCodeView.Listener {
            // Every change goes to the presenter, complete or not; isComplete is ignored here.
            override fun onCodeChanged(code: String, isComplete: Boolean) {
                presenter.setCode(code)
            }
        }
        // The secondary button carries the submit action and the primary button the resend action,
        // matching the setSubmitButtonTitle and setResendButtonTitle mapping below.
        binding.secondaryButton.setOnClickListener(this::onSecondaryClicked)
        binding.primaryButton.setOnClickListener(this::onPrimaryClicked)
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onPrimaryClicked(v: View) {
        presenter.sendCode()
    }

    private fun onSecondaryClicked(v: View) {
        presenter.submitCode()
    }

    override val presenter: CodeCheckInPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Reports success to whatever started the host activity for a result, then closes it.
     */
    override fun exit() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Called by the confirm button of CodeCheckInDialogFragment through requireParentFragment.
     */
    override fun onDialogConfirmed() {
        presenter.cancelCodeEntry()
    }

    override fun setSubmitButtonTitle(title: String) {
        binding.secondaryButton.text = title
    }

    override fun setResendButtonTitle(title: String) {
        binding.primaryButton.text = title
    }

    override fun setTitle(title: String) {
        binding.hint.text = title
    }

    override fun setDescription(description: String) {
        binding.message.text = description
    }

    override fun showResendButton() {
        binding.primaryButton.visibility = View.VISIBLE
    }

    override fun hideResendButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as the
        // presenter toggles it.
        binding.primaryButton.visibility = View.INVISIBLE
    }

    override fun showSubmitButton() {
        binding.secondaryButton.visibility = View.VISIBLE
    }

    override fun hideSubmitButton() {
        binding.secondaryButton.visibility = View.INVISIBLE
    }

    override fun showSubmitProgress() {
        binding.secondaryProgress.visibility = View.VISIBLE
    }

    override fun hideSubmitProgress() {
        binding.secondaryProgress.visibility = View.INVISIBLE
    }

    override fun showResendProgress() {
        binding.primaryProgress.visibility = View.VISIBLE
    }

    override fun hideResendProgress() {
        binding.primaryProgress.visibility = View.INVISIBLE
    }

    override fun showResendTimeout() {
        binding.timer.visibility = View.VISIBLE
    }

    override fun hideResendTimeout() {
        binding.timer.visibility = View.INVISIBLE
    }

    override fun setCode(code: String) {
        binding.codeInput.code = code
    }

    /**
     * A null message clears the timer text.
     */
    override fun setResendTimeoutMessage(message: String?) {
        binding.timer.text = message ?: ""
    }

    override fun showError(message: String) {
        showAlert(message = message)
    }

    /**
     * Shown in the child fragment manager, so the dialog's requireParentFragment resolves to this
     * fragment.
     */
    override fun showRatingMessage(title: CharSequence?, body: CharSequence?, url: String?) {
        val dialogFragment = CodeCheckInDialogFragment.newInstance(title, body, url)
        dialogFragment.show(childFragmentManager, "ManualCodeCheckInDialogFragment")
    }

    companion object FragmentFactory {

        /**
         * Only the ids are mandatory. A null paid waiting time is left out of the bundle, so
         * paidWaitingMinutes reads it back as null.
         */
        fun newInstance(orderId: String, addressId: String, courierLocation: Location?, paidWaitingTime: Int?): CodeCheckInFragment {
            return CodeCheckInFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putString("addressId", addressId)
                    putParcelable("courierLocation", courierLocation)
                    paidWaitingTime?.let { putInt("paidWaiting", it) }
                }
            }
        }
    }
}
