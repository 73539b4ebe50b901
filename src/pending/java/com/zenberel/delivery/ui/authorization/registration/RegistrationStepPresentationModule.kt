/*
 * Dagger module for a registration step screen. It loads the V1 registration form, picks the step
 * at the fragment's verificationStepNumber, and builds a RegistrationStepPresenter from the form,
 * that step and the injected dependencies.
 */
package com.zenberel.delivery.ui.authorization.registration

import app.abtesting.AbTestingProvider2
import dagger.Provides
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository

class RegistrationStepPresentationModule : RouterResolver() {
    /**
     * Always provides the V1 form in this module; a null result from the manager throws at the !!
     * assertion.
     */
    @Provides
    fun provideRegistrationForm(
        registrationFormProvider: RegistrationFormManager
    ) = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V1)!!

    @Provides
    fun provideRegistrationStep(
        registrationStepFragment: RegistrationStepFragment,
        registrationForm: RegistrationForm
    ): RegistrationStep {
        // verificationStepNumber is a zero-based index into steps, and a value outside 0 until
        // steps.size throws IndexOutOfBoundsException.
        return registrationForm.steps[registrationStepFragment.verificationStepNumber]
    }

    /**
     * The presenter receives both the whole form and the step that was picked from it.
     */
    @Provides
    fun provideRegistrationStepPresenter(
        registrationForm: RegistrationForm,
        registrationStep: RegistrationStep,
        abTestingProvider: AbTestingProvider2,
        appConfigProvider: AppConfigRepository,
        strings: Strings
    ) = RegistrationStepPresenter(
        registrationForm, registrationStep, abTestingProvider, appConfigProvider, strings
    )
}
