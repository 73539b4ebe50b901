/*
 * Builds the composite step presenter for dependency injection: get() pulls the fragment, form
 * manager, DorreNia step and strings from their providers and passes them to the module's
 * providePresenter method, rejecting a null result.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import ru.mibetec.base.resource.strings.Strings;
import app.dorrenia.DorreNia;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationV2CompositeStepPresenterFactory implements Factory<RegistrationV2CompositeStepPresenter> {
    private final RegistrationV2CompositeStepPresentationModule module;
    private final Provider<RegistrationV2CompositeStepFragment> fragmentProvider;
    private final Provider<RegistrationFormManager> formProvider;
    /**
     * This provider supplies the DorreNia that reaches the module as the step
     * argument.
     */
    private final Provider<DorreNia> stepProvider;
    private final Provider<Strings> stringsProvider;
    /**
     * Only stores the module and providers; no provider is called here.
     */
    public RegistrationV2CompositeStepPresenterFactory(RegistrationV2CompositeStepPresentationModule module, Provider<RegistrationV2CompositeStepFragment> fragmentProvider, Provider<RegistrationFormManager> formProvider, Provider<DorreNia> stepProvider, Provider<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.stepProvider = stepProvider;
        this.stringsProvider = stringsProvider;
    }

    /**
     * Static equivalent of the constructor that returns a new factory on each call.
     */
    public static RegistrationV2CompositeStepPresenterFactory create(RegistrationV2CompositeStepPresentationModule module, Provider<RegistrationV2CompositeStepFragment> fragmentProvider, Provider<RegistrationFormManager> formProvider, Provider<DorreNia> stepProvider, Provider<Strings> stringsProvider) {
        return new RegistrationV2CompositeStepPresenterFactory(module, fragmentProvider, formProvider, stepProvider, stringsProvider);
    }

    /**
     * Calls providePresenter on the given module and throws a NullPointerException through
     * Preconditions.checkNotNull if it returns null; it can be used without a factory instance
     * when all values are at hand.
     */
    public static RegistrationV2CompositeStepPresenter provideCompositeStepPresenter(RegistrationV2CompositeStepPresentationModule instance, RegistrationV2CompositeStepFragment fragment, RegistrationFormManager formManager, DorreNia step, Strings strings) {
        return Preconditions.checkNotNull(instance.providePresenter(fragment, formManager, step, strings));
    }
    @Override
    public RegistrationV2CompositeStepPresenter get() {
        // Resolves each provider on every call, in the order fragment, form manager, step,
        // strings, and builds a presenter through the module each time.
        return provideCompositeStepPresenter(module, fragmentProvider.get(), formProvider.get(), stepProvider.get(), stringsProvider.get());
    }
}
