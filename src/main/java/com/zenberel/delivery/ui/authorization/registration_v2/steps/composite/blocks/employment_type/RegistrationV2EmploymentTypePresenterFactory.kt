/*
 * Builds the employment type presenter by looking up the V2 registration form, the step at the
 * fragment's stepIndex and the field at its blockIndex.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2EmploymentTypePresenterFactory : RouterResolver() {

    fun providePresenter(
        fragment: RegistrationV2EmploymentTypeFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings
    ): RegistrationV2EmploymentTypePresenter {
        // Each !! throws if the form or step is absent, and the cast below throws if the field at
        // blockIndex is of another type, so both indexes must point at a preferred employment type
        // field.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider
            .getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(fragment.stepIndex)!!
        val registrationField = registrationStep
            .fields[fragment.blockIndex] as PreferredEmploymentTypeField
        return RegistrationV2EmploymentTypePresenter(
            registrationForm,
            registrationStep,
            registrationField,
            strings
        )
    }
}
