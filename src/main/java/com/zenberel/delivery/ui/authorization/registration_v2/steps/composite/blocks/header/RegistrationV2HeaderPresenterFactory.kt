/*
 * Builds a header presenter by looking up the V2 registration form, then the step at the
 * fragment's stepIndex, then the field at its blockIndex.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header

import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class RegistrationV2HeaderPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RegistrationV2HeaderFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings
    ): RegistrationV2HeaderPresenter {

        // Each !! throws if the form or step is missing, and the cast below throws
        // ClassCastException unless the field at blockIndex is a HeaderDecor; an index outside
        // fields throws too.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val step = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(fragment.stepIndex)!!
        val decor: HeaderDecor = step.fields[fragment.blockIndex] as HeaderDecor

        return RegistrationV2HeaderPresenter(registrationForm, step, decor, strings)
    }
}
