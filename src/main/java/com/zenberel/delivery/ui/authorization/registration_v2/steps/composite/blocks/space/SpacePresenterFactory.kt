/*
 * Assembles the spacer presenter from the V2 registration form. It resolves the step at the
 * fragment's stepIndex and takes the block at blockIndex as the SpaceDecor to display.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.decor.SpaceDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class SpacePresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RegistrationV2SpaceFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings,
    ): RegistrationV2SpacePresenter {
        // A missing V2 form or step throws through !!. The form is fetched a second time for the
        // step lookup.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(fragment.stepIndex)!!
        // The block at blockIndex must be a SpaceDecor, or the cast throws ClassCastException.
        return RegistrationV2SpacePresenter(
            registrationForm,
            registrationStep,
            decor = registrationStep.fields[fragment.blockIndex] as SpaceDecor,
            strings
        )
    }
}
