/*
 * Shows the GST agreement text with accept and reject buttons and passes each choice to
 * GoodsAndServicesTaxPresenter. While a save runs, the presenter disables both buttons. When it
 * ends, the presenter re-enables them and on failure also asks for the error dialog. The fragment
 * remembers which button began the last save, so the dialog's retry repeats that same choice.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.databinding.GoodsAndServicesTaxAgreementFragmentBinding
import com.zenberel.delivery.model.AuthorizationProvider
import moxy.ktx.MoxyKtxDelegate
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class GoodsAndServicesTaxAgreementFragment : BaseMoxyFragment<GoodsAndServicesTaxPresenter>(), GoodsAndServicesTaxAgreementView {

    private val binding: GoodsAndServicesTaxAgreementFragmentBinding by viewBinding(
        GoodsAndServicesTaxAgreementFragmentBinding::inflate
    )

    /**
     * Moxy looks the presenter up by this tag and runs the lambda only to create one when none is
     * stored yet.
     */
    override val presenter: GoodsAndServicesTaxPresenter by MoxyKtxDelegate(
        mvpDelegate,
        GoodsAndServicesTaxPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get()
    }

    lateinit var authorizationProvider: AuthorizationProvider

    fun isCancellable(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    /**
     * Sets the fixed title and text, then wires the buttons; each click goes through a handler
     * below so the chosen option is recorded before the presenter is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.activityBar.setTitle(StringResourceIds.gstAgreementTitle)
        binding.activityBar.refreshFilterButton()

        binding.infoText.setText(StringResourceIds.gstAgreementText)

        binding.primaryButton.setOnClickListener { onAcceptClick(it) }
        binding.secondaryButton.setOnClickListener { onRejectClick(it) }
    }

    /**
     * Defaults to true, so a retry with no recorded click resubmits acceptance; only the two click
     * handlers change it.
     */
    private var lastChoiceAccepted = true

    private fun onAcceptClick(v: View) {
        lastChoiceAccepted = true
        presenter.acceptGst()
    }

    private fun onRejectClick(v: View) {
        lastChoiceAccepted = false
        presenter.rejectGst()
    }

    /**
     * Called by the presenter, which turns both buttons off while a save is pending and back on
     * when it finishes either way.
     */
    override fun setAcceptButtonEnabled(isEnabled: Boolean) {
        binding.primaryButton.isEnabled = isEnabled
    }

    override fun setRejectButtonEnabled(isEnabled: Boolean) {
        binding.secondaryButton.isEnabled = isEnabled
    }

    /**
     * Retry resubmits the choice of the button that started the failed save. Close has no
     * callback and only dismisses the dialog.
     */
    override fun showErrorDialog() {
        showAlertWithAllCallbacks(
            icon = AlertIcon.InfoIcon,
            title = getString(StringResourceIds.errorDialogTitle),
            positiveOption = AlertOption(
                title = this.getString(StringResourceIds.errorDialogRetry),
                style = AlertOption.OptionStyle.TextOptionStyle,
                action = { if (lastChoiceAccepted) presenter.acceptGst() else presenter.rejectGst() }
            ),
            negativeOption = AlertOption(
                title = this.getString(StringResourceIds.errorDialogClose),
                style = AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }
}
