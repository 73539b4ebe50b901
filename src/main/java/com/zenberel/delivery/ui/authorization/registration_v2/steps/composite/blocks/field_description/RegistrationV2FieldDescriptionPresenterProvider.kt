/*
 * Builds the description-block presenter by looking up the V2 registration form, the step at the
 * fragment's stepIndex and the block at its blockIndex.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.decor.FieldDescriptionDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2FieldDescriptionPresenterProvider : RouterResolver() {
    fun providePresenter(
        fragment: RegistrationV2FieldDescriptionFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings,
    ): RegistrationV2FieldDescriptionPresenter {
        val registrationForm =
            registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        // Each !! throws NullPointerException when the V2 form is absent or no step exists at
        // stepIndex, so the fragment's indexes must match the loaded form.
        val registrationStep =
            registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
                .getStepByIndex(fragment.stepIndex)!!
        // Throws if blockIndex is out of range or the field there is not a FieldDescriptionDecor.
        val registrationField = registrationStep.fields[fragment.blockIndex].let { it as FieldDescriptionDecor }
        return RegistrationV2FieldDescriptionPresenter(registrationForm, registrationStep, registrationField, strings)
    }
}
