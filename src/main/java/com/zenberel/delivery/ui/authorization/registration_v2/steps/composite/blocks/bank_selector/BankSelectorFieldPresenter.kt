/*
 * Keeps one BankIdField of the form in step with the bank selector. On first attach it shows the
 * stored id and tags the view, and each selected bank's id is written back into that field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector

import com.zenberel.delivery.model.banks.local.Bank
import com.zenberel.delivery.model.registration.form.items.fields.BankIdField
import com.zenberel.delivery.ui.banks.BankSelectedListener
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class BankSelectorFieldPresenter(
    private val field: BankIdField
) : BaseMoxyPresenter<BankSelectorFieldView>(), BankSelectedListener {

    override fun onFirstViewAttach() {
        // Skipped while no bank is stored, so the selector is left as it is.
        field.bankId?.let { viewState.setBankId(it.toInt()) }
        viewState.setTag(field.bankIdParam.paramName)
    }

    override fun onBankSelected(bank: Bank) {
        field.bankId = bank.id
    }
}
