/*
 * Builds the promo-code block presenter. It looks up the V2 registration form, takes the step at
 * the fragment's stepIndex and the block at its blockIndex, and passes these to the presenter
 * along with the promo provider and strings.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class PromoCodePresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: RegistrationV2PromoCodeFragment,
        registrationFormProvider: RegistrationFormManager,
        promoCodeProvider: PromoProvider,
        strings: Strings,
    ): RegistrationV2PromoCodePresenter {
        // Both lookups use !!, so a missing V2 form or an unknown stepIndex throws
        // NullPointerException instead of yielding a presenter.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(fragment.stepIndex)!!
        // The block at blockIndex must be a PromoCodeField, or the cast throws ClassCastException.
        return RegistrationV2PromoCodePresenter(
            registrationForm,
            registrationStep,
            registrationStep.fields[fragment.blockIndex] as PromoCodeField,
            promoCodeProvider,
            strings
        )
    }
}
