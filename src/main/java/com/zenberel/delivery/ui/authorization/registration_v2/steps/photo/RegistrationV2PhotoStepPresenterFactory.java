/*
 * Builds the photo-step presenter for dependency injection. The module is held directly and does
 * the actual construction. The fragment, registration form manager, step dependency and strings
 * arrive through providers, which are read only when get() runs. Both get() and the static
 * providePresenter end in the same module call, and a null result from the module becomes an
 * exception instead of being handed on.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.dorrenia.DorreNia;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2PhotoStepPresenterFactory implements Factory<RegistrationV2PhotoStepPresenter> {
    /**
     * Held as an instance, not a Provider, because providePresenter calls a method on it directly;
     * it is never read through get().
     */
    private final RegistrationV2PhotoStepPresentationModule module;

    private final Provider<RegistrationV2PhotoStepFragment> fragmentProvider;

    private final Provider<RegistrationFormManager> formProvider;

    /**
     * Supplies the DorreNia that the module receives as the step dependency.
     */
    private final Provider<DorreNia> stepDependencyProvider;

    private final Provider<Strings> stringsProvider;

    public RegistrationV2PhotoStepPresenterFactory(RegistrationV2PhotoStepPresentationModule module,
                                                   Provider<RegistrationV2PhotoStepFragment> fragmentProvider,
                                                   Provider<RegistrationFormManager> formProvider,
                                                   Provider<DorreNia> stepDependencyProvider,
                                                   Provider<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.stepDependencyProvider = stepDependencyProvider;
        this.stringsProvider = stringsProvider;
    }

     /**
      * Static entry point equivalent to the constructor; it passes the module and the four
      * providers through unchanged and in the same order.
      */
     public static RegistrationV2PhotoStepPresenterFactory create(RegistrationV2PhotoStepPresentationModule module,
                                                                  Provider<RegistrationV2PhotoStepFragment> fragmentProvider,
                                                                  Provider<RegistrationFormManager> formProvider,
                                                                  Provider<DorreNia> stepDependencyProvider,
                                                                  Provider<Strings> stringsProvider) {
         return new RegistrationV2PhotoStepPresenterFactory(module, fragmentProvider, formProvider, stepDependencyProvider, stringsProvider);
     }

    public static RegistrationV2PhotoStepPresenter providePresenter(RegistrationV2PhotoStepPresentationModule module,
                                                                    RegistrationV2PhotoStepFragment fragment,
                                                                    RegistrationFormManager formManager,
                                                                    DorreNia stepDependency,
                                                                    Strings strings) {
        // Preconditions.checkNotNull throws NullPointerException when module.providePresenter
        // returns null, so callers never receive a null presenter.
        return Preconditions.checkNotNull(module.providePresenter(fragment, formManager, stepDependency, strings));
    }

    @Override
    public RegistrationV2PhotoStepPresenter get() {
        // Each call queries every provider anew, in the order fragment, form manager, step
        // dependency, strings; whether the same instances come back depends on how those providers
        // were bound.
        return providePresenter(module, fragmentProvider.get(), formProvider.get(), stepDependencyProvider.get(), stringsProvider.get());
    }
}
