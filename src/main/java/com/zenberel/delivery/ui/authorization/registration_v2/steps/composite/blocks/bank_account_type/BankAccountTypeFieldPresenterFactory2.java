package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Builds a BankAccountTypeFieldPresenter through BankAccountTypeFieldPresenterFactory.createPresenter. Nothing is
 * cached here, so each get() asks the component for a fresh result.
 */
public final class BankAccountTypeFieldPresenterFactory2 implements Factory<BankAccountTypeFieldPresenter> {
  private final BankAccountTypeFieldPresenterFactory module;
  private final Provider<BankAccountTypeFieldFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formProvider;
  private final Provider<Strings> resourcesProvider;

  public BankAccountTypeFieldPresenterFactory2(BankAccountTypeFieldPresenterFactory module,
      Provider<BankAccountTypeFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider, Provider<Strings> resourcesProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BankAccountTypeFieldPresenter get() {
    return proxyProvidePresenter(module, fragmentProvider.get(), formProvider.get(), resourcesProvider.get());
  }

  public static BankAccountTypeFieldPresenterFactory2 create(BankAccountTypeFieldPresenterFactory module,
      Provider<BankAccountTypeFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider, Provider<Strings> resourcesProvider) {
    return new BankAccountTypeFieldPresenterFactory2(module, fragmentProvider, formProvider, resourcesProvider);
  }

  /**
   * Static so a caller that already holds the three dependencies can build the presenter without a
   * factory instance.
   */
  public static BankAccountTypeFieldPresenter proxyProvidePresenter(BankAccountTypeFieldPresenterFactory instance,
      BankAccountTypeFieldFragment fragment, RegistrationFormManager form, Strings strings) {
    return Preconditions.checkNotNull(instance.createPresenter(fragment, form, strings));
  }
}
