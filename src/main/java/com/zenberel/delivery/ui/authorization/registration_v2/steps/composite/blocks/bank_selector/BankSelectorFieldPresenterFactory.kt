/*
 * Builds the bank selector presenter by locating its field in the V2 registration form, using the
 * step and block indexes held by the fragment.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.BankIdField as BankSelectorField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver

class BankSelectorFieldPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: BankSelectorFieldFragment,
        registrationFormProvider: RegistrationFormManager
    ): BankSelectorFieldPresenter {
        // Each !! throws a NullPointerException when the V2 form or the indexed step is absent.
        val form = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val step = form.getStepByIndex(fragment.stepIndex)!!
        // blockIndex indexes the step's field list directly, and an out-of-range index or a field
        // of another type throws. The presenter gets the form's own field object, so its writes
        // land in the form.
        val field = step.fields[fragment.blockIndex] as BankSelectorField
        return BankSelectorFieldPresenter(field)
    }
}
