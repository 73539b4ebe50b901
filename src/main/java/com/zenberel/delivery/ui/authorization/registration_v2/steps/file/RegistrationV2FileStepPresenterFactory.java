/*
 * Dagger factory for the file-step presenter. It holds the module plus three providers, for the
 * fragment, the registration form manager and string resources. get resolves each provider, casts
 * the raw results to their expected types and passes them to the module's providePresenter, whose
 * result is null-checked before it is returned.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file;

import dagger.internal.Factory;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2FileStepPresenterFactory implements Factory {
    private final RegistrationV2FileStepPresentationModule module;
    /**
     * The Provider fields are raw, so their values are typed only by the casts in get; a provider
     * bound to the wrong type fails there with ClassCastException.
     */
    private final Provider fragmentProvider;
    private final Provider formProvider;
    private final Provider stringsProvider;

    public RegistrationV2FileStepPresenterFactory(RegistrationV2FileStepPresentationModule module, Provider fragmentProvider, Provider formProvider, Provider stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.stringsProvider = stringsProvider;
    }

    public static RegistrationV2FileStepPresenterFactory create(RegistrationV2FileStepPresentationModule module, Provider fragmentProvider, Provider formProvider, Provider stringsProvider) {
        return new RegistrationV2FileStepPresenterFactory(module, fragmentProvider, formProvider, stringsProvider);
    }

    public static RegistrationV2FileStepPresenter providePresenter(RegistrationV2FileStepPresentationModule module, RegistrationV2FileStepFragment fragment, RegistrationFormManager form, Strings strings) {
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(fragment, form, strings));
    }

    @Override
    public RegistrationV2FileStepPresenter get() {
        // The providers are queried on every call, in the order fragment, form, strings, before
        // the module is invoked.
        return providePresenter(this.module, (RegistrationV2FileStepFragment) this.fragmentProvider.get(), (RegistrationFormManager) this.formProvider.get(), (Strings) this.stringsProvider.get());
    }
}
