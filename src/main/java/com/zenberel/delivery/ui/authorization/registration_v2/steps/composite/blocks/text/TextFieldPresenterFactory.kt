/*
 * Creates the text-input block presenter. It resolves the V2 registration form, the step at the
 * fragment's stepIndex and the RegistrationTextField at its blockIndex, then passes them to the
 * presenter with strings.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationTextField
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class TextFieldPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RegistrationV2TextFieldFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings,
    ): RegistrationV2TextFieldPresenter {
        // A missing V2 form or an unknown stepIndex throws through !!, and the form is fetched
        // again for the step lookup.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(fragment.stepIndex)!!
        // The block at blockIndex must be a RegistrationTextField, or the cast throws
        // ClassCastException.
        return RegistrationV2TextFieldPresenter(
            registrationForm,
            registrationStep,
            registrationField = registrationStep.fields[fragment.blockIndex] as RegistrationTextField,
            strings
        )
    }
}
