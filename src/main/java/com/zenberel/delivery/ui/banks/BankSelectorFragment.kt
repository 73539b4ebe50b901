/*
 * Shows the chosen bank in an input field and opens a bottom-sheet single-choice list when the
 * field's container is tapped, leaving every decision to BankSelectorPresenter. A tap goes to
 * presenter.showBankPicker, which calls back either showBankSelector or showNonEditableWarning. A
 * choice in the sheet goes to presenter.selectBank, and the presenter pushes the result back
 * through showSelectedBank. The bank property and setSelectedIndex let hosting code read or set
 * the selection through the presenter.
 */
package com.zenberel.delivery.ui.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.banks.local.Bank
import databinding.BankSelectorFragmentBinding
import moxy.ktx.MoxyKtxDelegate
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showSingleChoice
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.viewBinding

class BankSelectorFragment : BaseMoxyFragment<BankSelectorPresenter>(), BankSelectorView {

    /**
     * Moxy keeps the presenter under this tag, built from the presenter class name, so the
     * fragment reuses a stored instance and takes a new one from presenterProvider only when none
     * is held.
     */
    override val presenter: BankSelectorPresenter by MoxyKtxDelegate(
        mvpDelegate, BankSelectorPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding by viewBinding(BankSelectorFragmentBinding::inflate)

    val bank: Bank?
        get() = presenter.selectedBank

    fun setSelectedIndex(index: Int) {
        presenter.selectBankIndex(index)
    }


    override fun showNonEditableWarning() {
        showSnackbarOnFragment(getString(StringResourceIds.bankNotEditableWarning), SnackbarPlus.Style.ERROR)
    }

    /**
     * The sheet lists banks in the given order, so the position i it reports indexes straight back
     * into the same banks list to pick the Bank.
     */
    override fun showBankSelector(banks: List<Bank>, selectedIndex: Int?) {

        showSingleChoice(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            items = banks.map { bank ->
                SingleChoiceLayout.ChoiceItem(
                    text = StringValue.Raw(bank.localName)
                )
            },
            defaultIndex = selectedIndex,
            onItemSelected = { i -> presenter.selectBank(banks[i]) }
        )
    }

    override fun showSelectedBank(bank: Bank?) {
        // A null bank leaves the field with no text.
        binding.inputField.setText(bank?.localName)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.inputContainer.setOnClickListener(::onSelectBankClick)
    }

    private fun onSelectBankClick(view: View) {
        presenter.showBankPicker()
    }
}
