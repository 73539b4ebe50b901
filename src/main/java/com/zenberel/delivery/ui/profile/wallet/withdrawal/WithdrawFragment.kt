/*
 * Renders the withdrawal screen as a Moxy view. It forwards typed amounts and button taps to
 * WithdrawPresenter, and the presenter switches progress indicators, amount and commission
 * results, errors, hints and result dialogs on and off. Input passes through a
 * CurrencyTextWatcher, which reports each change to onAmountChanged. The presenter comes from
 * presenterProvider through moxyPresenter, and currencyFormatUtils is injected, so injection must
 * finish before onViewCreated builds the watcher.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.currencyformat.CurrencyTextWatcher
import app.res.ResourceIds
import com.zenberel.delivery.databinding.WithdrawFragmentBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.viewBinding

class WithdrawFragment : BaseMoxyFragment<WithdrawPresenter>(), WithdrawView {

    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    /**
     * The delegate inflates WithdrawFragmentBinding, and onCreateView returns its root, so the
     * layout comes from this binding and the inflater argument goes unused.
     */
    private val binding by viewBinding(WithdrawFragmentBinding::inflate)

    /**
     * Moxy calls this lambda when it needs to create the presenter, and keeps the presenter tied
     * to this view.
     */
    override val presenter: WithdrawPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setup input
        binding.input.addTextChangedListener(
            CurrencyTextWatcher(
                currencyFormatUtils
            ) {
                presenter.onAmountChanged(it)
            }
        )

        // setup buttons
        binding.submitButton.setOnClickListener { onCloseClicked(it) }
        binding.cancelButton.setOnClickListener { onWithdrawClicked(it) }
    }

    /**
     * While a request runs, loadingBar takes the cancel button's place, so that button can't be
     * tapped until hideProgress shows it again.
     */
    override fun showProgress() {
        binding.loadingBar.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.GONE
    }

    override fun hideProgress() {
        binding.loadingBar.visibility = View.GONE
        binding.cancelButton.visibility = View.VISIBLE
    }

    /**
     * A separate indicator for the amount calculation, independent of loadingBar and the submit
     * flow.
     */
    override fun showCalculationProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideCalculationProgress() {
        binding.progress.visibility = View.GONE
    }

    /**
     * The amount goes into footerText and the commission into counterText, and the container
     * holding them becomes visible.
     */
    override fun showCalculationResults(amount: String, commission: String) {
        binding.progressContainer.visibility = View.VISIBLE

        binding.footerText.text = amount
        binding.counterText.text = commission
    }

    /**
     * INVISIBLE, unlike GONE, keeps the container's space in the layout, so nearby views don't
     * move when results appear and disappear.
     */
    override fun hideCalculationResults() {
        binding.progressContainer.visibility = View.INVISIBLE
    }

    override fun showCalculationError(error: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = error
    }

    override fun hideCalculationError() {
        binding.errorText.visibility = View.GONE
    }

    /**
     * setText also notifies the CurrencyTextWatcher attached in onViewCreated, so this
     * programmatic change reaches the watcher like typed input.
     */
    override fun setCurrentAmount(amount: BigDecimal) {
        binding.input.setText(amount.toString())
    }

    override fun showDescription(description: CharSequence) {
        binding.statusText.text = description
        binding.statusText.visibility = View.VISIBLE
    }

    /**
     * Clearing the text as well as hiding the view leaves no old description behind for the next
     * showDescription to replace.
     */
    override fun hideDescription() {
        binding.statusText.text = ""
        binding.statusText.visibility = View.GONE
    }

    override fun showMinimalAmountWarningText(minimalAmountWarningText: CharSequence) {
        binding.hintText.text = minimalAmountWarningText
        binding.hintText.visibility = View.VISIBLE
    }

    override fun hideMinimalAmountWarningText() {
        binding.hintText.text = ""
        binding.hintText.visibility = View.GONE
    }

    /**
     * The first button only closes the dialog. The second exists only when secondaryButtonTitle is
     * non-null, and it calls onPayoutHistoryClicked.
     */
    override fun showSuccessMessage(
        title: String,
        message: String,
        okButtonTitle: String,
        secondaryButtonTitle: String?
    ) {
        showAlertWithAllCallbacks(
            style = AlertStyle.POPUP_DIALOG,
            icon = AlertIcon.WarningIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(
                title = okButtonTitle,
                style = AlertOption.OptionStyle.PlainOptionStyle,
                action = {}
            ),
            negativeOption = secondaryButtonTitle?.let {
                AlertOption(
                    title = it,
                    style = AlertOption.OptionStyle.OutlinedOptionStyle,
                    action = {
                        presenter.onPayoutHistoryClicked()
                    }
                )
            }
        )
    }

    /**
     * view is null before onCreateView and after the view is destroyed, and then the call does
     * nothing.
     */
    override fun hideKeyboard() {
        view?.let { KeyboardUtils.hideKeyboard(it) }
    }

    /**
     * requireView and requireParentFragment throw IllegalStateException when the fragment has no
     * view or no parent. The snackbar is placed in the parent fragment's snackbarContainer, not in
     * this fragment's own layout.
     */
    override fun showFailureMessage(message: String) {
        SnackbarPlus.make(
            view = requireView(),
            style = SnackbarPlus.Style.ERROR,
            text = message,
            layout = requireParentFragment().requireView().findViewById(ResourceIds.snackbarContainer)
        ).show()
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseClicked()
    }

    private fun onWithdrawClicked(view: View) {
        presenter.onWithdrawPressed()
    }
}
