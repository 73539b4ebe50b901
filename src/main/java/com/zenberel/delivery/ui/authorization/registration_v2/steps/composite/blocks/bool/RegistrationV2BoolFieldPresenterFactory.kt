/*
 * Builds the boolean field presenter from the V2 registration form. It picks the step by the
 * fragment's stepIndex and the field by its blockIndex.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.BoolRequisiteField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2BoolFieldPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RegistrationV2BoolFieldFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings
    ): RegistrationV2BoolFieldPresenter {
        val version = RegistrationForm.Version.V2
        // Each !! throws a NullPointerException when the form or the indexed step is absent.
        val form = registrationFormProvider.getRegistrationForm(version)!!
        val step = registrationFormProvider.getRegistrationForm(version)!!.getStepByIndex(fragment.stepIndex)!!
        // blockIndex indexes the step's field list directly, and an out-of-range index or a field
        // that is not a BoolRequisiteField throws.
        val field = step.fields[fragment.blockIndex] as BoolRequisiteField
        // The presenter receives the form and step as well as the field, together with strings.
        return RegistrationV2BoolFieldPresenter(form, step, field, strings)
    }
}
