/*
 * Shows the bank account block of a registration step: a bank spinner plus account number and
 * holder name inputs, driven by a Moxy presenter. The presenter pushes lists, hints, visibility
 * and stored values in through the view methods, and the spinner and text listeners send user
 * edits back to it. Values the presenter pushes are applied behind a guard flag and a remembered
 * spinner position, so they are not echoed back to the presenter as if the user had made them.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenberel.delivery.databinding.RegistrationV2BankAccountFieldFragmentBinding
import com.zenberel.delivery.model.banks.local.Bank
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import com.zenberel.delivery.ui.banks.BankAdapter
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class RegistrationV2BankAccountFieldFragment : RegistrationV2CompositeBlockFragment<RegistrationV2BankAccountFieldPresenter>(), BankAccountView {

    private val binding by viewBinding(RegistrationV2BankAccountFieldFragmentBinding::inflate)

    /**
     * True only while runSilently is running its body; the listeners check it to drop callbacks
     * raised synchronously by programmatic changes.
     */
    private var isUpdatingFields = false

    // Spinner position the presenter already knows about; the spinner reports selections on a
    // later layout pass, so reports of this position are not sent back.
    private var knownBankPosition = AdapterView.INVALID_POSITION

    // Keeps the view listeners from reporting changes made by the presenter itself
    private fun runSilently(body: () -> Unit) {
        isUpdatingFields = true
        body()
        isUpdatingFields = false
    }

    override val presenter: RegistrationV2BankAccountFieldPresenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opening the spinner asks the presenter to refresh banks; the new list arrives later
        // through setBanksList and setSelectedBank.
        binding.bankSelectorSpinner.setOnSpinnerClickListener {
            presenter.reloadBanks()
        }

        binding.bankSelectorSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The flag only catches synchronous callbacks, and the spinner's deferred
                // selection report is filtered by the position check below. Position 0 is the
                // empty entry, so choosing it sends a null bank and clears the stored bank id.
                if (isUpdatingFields) return
                if (position == knownBankPosition) return
                knownBankPosition = position
                presenter.onBankSelected(
                    (binding.bankSelectorSpinner.adapter as BankAdapter).getItem(position) as Bank?
                )
            }

            // Losing the selection clears the stored bank id unless the change came from the
            // presenter.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                if (isUpdatingFields) return
                presenter.onBankSelected(null)
            }
        }

        // Each change writes the whole current text into the form field; setText calls made by the
        // presenter are skipped through the flag.
        binding.accountHolderNameEditText.addTextChangedListener(TextChangeWatcher {
            if (!isUpdatingFields) {
                presenter.onAccountHolderChanged(it)
            }
        })

        binding.accountNumberEditText.addTextChangedListener(TextChangeWatcher {
            if (!isUpdatingFields) {
                presenter.onAccountNumberChanged(it)
            }
        })

        // Each input is tagged with the name of the registration parameter it edits, taken from
        // RegistrationParam.
        binding.bankSelectorSpinner.tag = RegistrationParam.BANK_ID.paramName
        binding.accountNumberEditText.tag = RegistrationParam.BANK_ACCOUNT_NUMBER.paramName
        binding.accountHolderNameEditText.tag = RegistrationParam.BANK_ACCOUNT_HOLDER_NAME.paramName
    }

    /**
     * Rebuilds the spinner from the given list, keeping only Bank elements; for two banks the
     * adapter holds [null, bankA, bankB], so every bank index is shifted by one.
     */
    override fun setBanksList(banks: List<*>) {
        val fieldsWithEmptyBank = mutableListOf<Bank?>()
        // The leading null entry stands for "no bank selected"
        fieldsWithEmptyBank.add(null)

        fieldsWithEmptyBank.addAll(banks.filterIsInstance<Bank>())

        val adapter = BankAdapter(context, fieldsWithEmptyBank)

        // A new adapter leaves the spinner on position 0, so its later report of that position is
        // treated as already known rather than clearing the bank.
        knownBankPosition = 0

        binding.bankSelectorSpinner.adapter = adapter
    }

    override fun setAccountHolderFieldVisible(enabled: Boolean) {
        binding.accountHolderNameInputLayout.setVisibleOrGone(enabled)
    }

    override fun setBanksListHint(hint: String) {
        binding.bankSelectorHint.text = hint
    }

    override fun setAccountNumberFieldVisible(enabled: Boolean) {
        binding.accountNumberInputLayout.setVisibleOrGone(enabled)
    }

    override fun setAccountHolderHint(hint: String) {
        binding.accountHolderNameInputLayout.hint = hint
    }

    /**
     * Needs an adapter from setBanksList, since it casts the current adapter to BankAdapter.
     * Matching is by id: a null bank matches the leading null entry at 0, a bank with id 7 matches
     * the entry whose id is 7, and no match gives -1. The index is remembered before setSelection
     * so the spinner's later report of it is ignored.
     */
    override fun setSelectedBank(selectedBank: Bank?) = runSilently {
        val firstIndex = (binding.bankSelectorSpinner.adapter as BankAdapter)
            .items
            .indexOfFirst { (it as Bank?)?.id == selectedBank?.id }

        knownBankPosition = firstIndex
        binding.bankSelectorSpinner.setSelection(firstIndex)
    }

    override fun setAccountNumberMaxLength(maxLength: Int) {
        // Replaces all input filters on the field with a single length limit.
        binding.accountNumberEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    override fun setAccountNumberHint(hint: String) {
        binding.accountNumberInputLayout.hint = hint
    }

    /**
     * Runs silently so restoring the stored value does not fire onAccountHolderChanged back into
     * the form.
     */
    override fun setAccountHolderName(accountHolderName: String) = runSilently {
        binding.accountHolderNameEditText.setText(accountHolderName, TextView.BufferType.EDITABLE)
    }

    /**
     * One flag drives the required marks of all three inputs.
     */
    override fun setRequiredMarkVisible(visible: Boolean) {
        binding.bankSelectorRequiredMark.setVisibleOrGone(visible)
        binding.accountNumberRequiredMark.setVisibleOrGone(visible)
        binding.accountHolderNameRequiredMark.setVisibleOrGone(visible)
    }

    /**
     * Runs silently so restoring the stored number does not fire onAccountNumberChanged back into
     * the form.
     */
    override fun setAccountNumber(accountNumber: String) = runSilently {
        binding.accountNumberEditText.setText(accountNumber, TextView.BufferType.EDITABLE)
    }
}
