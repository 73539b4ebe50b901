/*
 * Builds the bank account field presenter on demand for a dependency injection graph. It keeps the
 * module and four providers, and each get call asks every provider for its current instance, casts
 * it to the expected type and passes all four to the module's createPresenter. No presenter is
 * cached here, so each get returns whatever the module produces for that call. A null result is
 * rejected by Preconditions.checkNotNull with a NullPointerException.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.bank.BankProvider;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2BankAccountFieldPresenterFactory2 implements Factory {
    private final RegistrationV2BankAccountFieldPresenterFactory module;
    private final Provider fragmentProvider;
    private final Provider formProvider;
    private final Provider bankProviderProvider;
    private final Provider stringsProvider;

    public RegistrationV2BankAccountFieldPresenterFactory2(RegistrationV2BankAccountFieldPresenterFactory module, Provider fragmentProvider, Provider formProvider, Provider bankProviderProvider, Provider stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.bankProviderProvider = bankProviderProvider;
        this.stringsProvider = stringsProvider;
    }

    public static RegistrationV2BankAccountFieldPresenterFactory2 create(RegistrationV2BankAccountFieldPresenterFactory module, Provider fragmentProvider, Provider formProvider, Provider bankProviderProvider, Provider stringsProvider) {
        return new RegistrationV2BankAccountFieldPresenterFactory2(module, fragmentProvider, formProvider, bankProviderProvider, stringsProvider);
    }

    /**
     * Static entry point for building the presenter from ready instances without providers. The
     * same null check applies.
     */
    public static RegistrationV2BankAccountFieldPresenter providePresenter(RegistrationV2BankAccountFieldPresenterFactory module, RegistrationV2BankAccountFieldFragment fragment, RegistrationFormManager registrationFormManager, BankProvider bankProvider, Strings strings) {
        return Preconditions.checkNotNull(module.createPresenter(fragment, registrationFormManager, bankProvider, strings));
    }

    @Override
    public RegistrationV2BankAccountFieldPresenter get() {
        // Provider order must match the constructor: fragment, form manager, bank provider,
        // strings. A mismatch shows up as a ClassCastException at this call.
        return providePresenter(this.module, (RegistrationV2BankAccountFieldFragment)this.fragmentProvider.get(), (RegistrationFormManager)this.formProvider.get(), (BankProvider)this.bankProviderProvider.get(), (Strings)this.stringsProvider.get());
    }
}
