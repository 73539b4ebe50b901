/*
 * Presents one bank account field of a registration form: it fills the view from the
 * BankAccountField on first attach and writes each user edit straight back into that same field
 * object. While a view is attached it follows the bank list resource on the main thread,
 * republishing the list and reselecting the stored bank on each state. reloadBanks only triggers a
 * refresh; the result comes back through that subscription.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account

import app.bank.BankProvider
import com.zenberel.delivery.R
import com.zenberel.delivery.model.banks.local.Bank
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain

class RegistrationV2BankAccountFieldPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    val registrationField: BankAccountField,
    private var bankProvider: BankProvider,
    val strings: Strings
) : BaseMoxyPresenter<BankAccountView>() {
    /**
     * Latest bank list from the resource; empty until the first state arrives or whenever a state
     * carries no data.
     */
    private var banks: List<Bank> = emptyList()

    override fun onViewAttached(view: BankAccountView) {
        super.onViewAttached(view)
        // Subscribes anew on each attach and is disposed on detach, so only the current view
        // receives updates. A state with null data yields an empty list, so the spinner shows only
        // the empty entry.
        val disposable = bankProvider.bankListResource.observeState()
            .observeObservableOnMain()
            .subscribe { state ->
                @Suppress("UNCHECKED_CAST")
                banks = (state.data as List<Bank>?).orEmpty()
                viewState.setBanksListHint(strings.getString(R.string.title_select_bank))
                viewState.setBanksList(banks)
                // Order matters: the list must be set before the selection, since the view finds
                // the index in its current adapter; a stored id absent from the list gives null,
                // which selects the empty entry.
                viewState.setSelectedBank(banks.find { it.id == registrationField.bankId })
            }
        disposable.disposeOnDetach()
    }

    fun onAccountHolderChanged(accountHolder: String) {
        registrationField.accountHolderName = accountHolder
    }

    fun onAccountNumberChanged(accountNumber: String) {
        registrationField.bankAccountNumber = accountNumber
    }

    fun reloadBanks() {
        bankProvider.bankListResource.refresh()
    }

    /**
     * Runs once for the presenter: visibility follows the field's required flags, and null stored
     * values show as empty text.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setAccountNumberFieldVisible(registrationField.accountNumberRequired)
        viewState.setAccountNumberMaxLength(registrationField.position)
        viewState.setAccountNumber(registrationField.bankAccountNumber ?: "")
        viewState.setAccountNumberHint(strings.getString(R.string.format_account_number_hint))

        viewState.setAccountHolderFieldVisible(registrationField.holderNameRequired)
        viewState.setAccountHolderName(registrationField.accountHolderName ?: "")
        viewState.setAccountHolderHint(strings.getString(R.string.format_account_holder_hint))
        viewState.setRequiredMarkVisible(registrationField.isRequired)
    }

    /**
     * Null, coming from the empty spinner entry, clears the stored bank id.
     */
    fun onBankSelected(bank: Bank?) {
        registrationField.bankId = bank?.id
    }
}
