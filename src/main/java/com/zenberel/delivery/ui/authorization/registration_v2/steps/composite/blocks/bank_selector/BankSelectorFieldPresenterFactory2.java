/*
 * Dagger-style factory that builds a BankSelectorFieldPresenter by handing a fragment and a
 * RegistrationFormManager to the module's createPresenter. get() asks both providers for instances
 * on every call, so no presenter is cached here.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BankSelectorFieldPresenterFactory2 implements Factory<BankSelectorFieldPresenter> {
  private final BankSelectorFieldPresenterFactory module;
  private final Provider<BankSelectorFieldFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formProvider;

  public BankSelectorFieldPresenterFactory2(BankSelectorFieldPresenterFactory module,
      Provider<BankSelectorFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
  }

  @Override
  public BankSelectorFieldPresenter get() {
    // The providers are read in order, fragment then form, before createPresenter runs.
    return proxyProvidePresenter(module, fragmentProvider.get(), formProvider.get());
  }

  public static BankSelectorFieldPresenterFactory2 create(BankSelectorFieldPresenterFactory module,
      Provider<BankSelectorFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider) {
    return new BankSelectorFieldPresenterFactory2(module, fragmentProvider, formProvider);
  }

  /**
   * Static entry point usable without a factory instance; checkNotNull turns a null result from
   * createPresenter into a NullPointerException instead of returning null.
   */
  public static BankSelectorFieldPresenter proxyProvidePresenter(BankSelectorFieldPresenterFactory instance,
      BankSelectorFieldFragment fragment, RegistrationFormManager form) {
    return Preconditions.checkNotNull(instance.createPresenter(fragment, form));
  }
}
