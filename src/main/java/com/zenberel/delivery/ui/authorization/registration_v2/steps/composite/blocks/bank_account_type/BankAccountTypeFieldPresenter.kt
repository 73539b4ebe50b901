/*
 * Holds the bank account type choice for one registration form field and turns the option list
 * into view items. On first attach it sends the tag and the first list. Each selectOption stores
 * the choice in the field and resends the list, so the check marks follow the field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type

import com.zenberel.delivery.model.banks.local.BankAccountType
import com.zenberel.delivery.model.banks.local.labelRes
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountTypeField
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class BankAccountTypeFieldPresenter(
    private val field: BankAccountTypeField,
    private val options: List<BankAccountType>,
    private val strings: Strings,
) : BaseMoxyPresenter<BankAccountTypeFieldView>() {
    private fun updateItems() {
        // An option is checked when its id equals the stored type's id; with nothing stored, none
        // is checked. A paramName p and option name A_B give the tag p_a_b.
        val items = options.map {
            BankAccountTypeFieldItem(
                title = strings.getString(it.labelRes),
                type = it,
                isChecked = it.id == field.bankAccountType?.id,
                tag = "${field.bankAccountTypeParam.paramName}_${it.name.lowercase()}"
            )
        }
        viewState.setItems(items)
    }

    fun selectOption(index: Int) {
        // index must lie within options; the fragment derives it from the child position.
        field.bankAccountType = options[index]
        updateItems()
    }

    override fun onFirstViewAttach() {
        viewState.setTag(field.bankAccountTypeParam.paramName)
        updateItems()
    }
}
