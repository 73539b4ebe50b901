/*
 * A Moxy fragment for confirming account deletion with a verification code. It forwards every code
 * edit from VerifyCodeView to DeleteAccountPresenter. The presenter then drives this screen
 * through the DeleteAccountView methods implemented here: button state, the progress dialog,
 * alerts, snackbars, leaving the screen and switching to UnauthorizedActivity. On each resume,
 * keyboard focus on the code input is posted with a delay; on pause it is cancelled and the
 * keyboard is hidden.
 */
package com.zenberel.delivery.ui.profile.deletion

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.DeleteAccountFragmentBinding
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import moxy.ktx.MoxyKtxDelegate
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.LogoutReason

class DeleteAccountFragment : BaseMoxyFragment<DeleteAccountPresenter>(), DeleteAccountView {

    /**
     * The delegate is kept as its own field and binding reads through it; onCreateView returns
     * binding.root as the fragment's whole view.
     */
    private val bindingDelegate = viewBinding(DeleteAccountFragmentBinding::inflate)
    private val binding by bindingDelegate

    /**
     * Tied to the main looper, so the delayed focus runs on the UI thread where the code view may
     * be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val focusCodeRunnable = Runnable {
        focusCodeInput()
    }

    /**
     * Holds the last shown progress dialog so the next setProgressVisible call can dismiss it
     * before anything else happens.
     */
    private var progressDialog: Dialog? = null

    /**
     * The presenter class name plus ".presenter" is the tag for this presenter inside mvpDelegate;
     * the lambda supplies the instance from presenterProvider.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        DeleteAccountPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    override val presenter: DeleteAccountPresenter by presenterDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        // Show the keyboard for the code input once the screen has settled
        handler.postDelayed(focusCodeRunnable, 500)
    }

    override fun onPause() {
        super.onPause()
        // Drops a focus still pending from onResume, so the keyboard cannot pop up after the
        // screen has been paused within the 500 ms window.
        handler.removeCallbacks(focusCodeRunnable)
        binding.verifyCodeView.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle(StringResourceIds.delete_account_title)
        binding.button.setText(StringResourceIds.delete_account_button)
        binding.button.setOnClickListener { onConfirmClick(it) }
        // Each edit passes both the code and its validity; the presenter stores them and enables
        // or disables the button to match.
        binding.verifyCodeView.listener = object : VerifyCodeView.Listener {
            override fun onCodeChanged(code: String, valid: Boolean) {
                presenter.onCodeEntered(code, valid)
            }
        }
    }

    private fun onConfirmClick(v: View) {
        presenter.deleteAccount()
    }

    private fun focusCodeInput() {
        binding.verifyCodeView.showKeyboard()
    }

    /**
     * Applies the slide animations, then starts UnauthorizedActivity with the reason the presenter
     * passed, ACCOUNT_DELETED on success.
     */
    override fun toUnauthorizedScreen(logoutReason: LogoutReason) {
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        UnauthorizedActivity.launch(requireActivity(), logoutReason, true)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun showDialogMessage(message: String, positive: AlertOption, negative: AlertOption) {
        showAlert(
            message = message,
            positiveOption = positive,
            negativeOption = negative
        )
    }

    override fun setProgressVisible(visible: Boolean) {
        // Dismissing first keeps repeated calls from stacking dialogs: two calls with true leave
        // one dialog open, and false only dismisses the current one.
        progressDialog?.dismiss()
        if (visible) {
            progressDialog = DProgressDialog.showEmpty(requireContext())
        }
    }

    override fun showFailureMessage(message: String) {
        showSnackbarOnFragment(message, SnackbarPlus.Style.ERROR)
    }

    /**
     * Leaves the screen the same way a back press would; the presenter calls this when the user
     * cancels after a failed code request.
     */
    override fun exit() {
        requireActivity().onBackPressed()
    }
}
