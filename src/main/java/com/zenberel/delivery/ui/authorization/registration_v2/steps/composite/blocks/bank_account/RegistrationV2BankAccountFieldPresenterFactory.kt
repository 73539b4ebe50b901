/*
 * Builds the bank account presenter for a fragment by locating its field in the version 2
 * registration form: the step comes from the fragment's stepIndex and the field from its
 * blockIndex within that step.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account

import app.bank.BankProvider
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.BankAccountField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2BankAccountFieldPresenterFactory : RouterResolver() {
    fun createPresenter(
        fragment: RegistrationV2BankAccountFieldFragment,
        registrationFormProvider: RegistrationFormManager,
        bankProvider: BankProvider,
        strings: Strings
    ): RegistrationV2BankAccountFieldPresenter {
        // A missing form or step throws at the !! assertions, and the cast below throws unless the
        // block is a BankAccountField.
        val form = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val step = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(fragment.stepIndex)!!
        val field = step.fields[fragment.blockIndex]
        return RegistrationV2BankAccountFieldPresenter(form, step, field as BankAccountField, bankProvider, strings)
    }
}
