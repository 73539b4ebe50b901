/*
 * Builds the presenter for one bank account type block by finding its field in the version 2
 * registration form. The fragment's stepIndex selects the step and blockIndex the field within it.
 * A missing form or step throws at the non-null assertions, and a field of another kind fails the
 * cast. Every BankAccountType value is offered in declaration order, and that order is what the
 * view's option indexes refer to.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type

import com.zenberel.delivery.model.banks.local.BankAccountType
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class BankAccountTypeFieldPresenterFactory : RouterResolver() {
    fun createPresenter(
        fragment: BankAccountTypeFieldFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings
    ): BankAccountTypeFieldPresenter {
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val block = registrationForm
            .getStepByIndex(fragment.stepIndex)!!
            .fields[fragment.blockIndex] as BankAccountTypeField

        return BankAccountTypeFieldPresenter(
            block,
            BankAccountType.values().toList(),
            strings,
        )
    }
}
