/*
 * Dagger-style factory that builds a RegistrationV2BoolFieldPresenter from the fragment, the
 * RegistrationFormManager and a Strings resource accessor via the module's createPresenter. Each
 * get() pulls values from all three providers, so it creates a presenter per call rather than
 * reusing one.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2BoolFieldPresenterFactory2 implements Factory<RegistrationV2BoolFieldPresenter> {
  private final RegistrationV2BoolFieldPresenterFactory module;
  private final Provider<RegistrationV2BoolFieldFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formProvider;
  /**
   * Supplies the Strings passed as the third argument to createPresenter.
   */
  private final Provider<Strings> resourcesProvider;

  public RegistrationV2BoolFieldPresenterFactory2(RegistrationV2BoolFieldPresenterFactory module,
      Provider<RegistrationV2BoolFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider, Provider<Strings> resourcesProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RegistrationV2BoolFieldPresenter get() {
    return proxyProvidePresenter(module, fragmentProvider.get(), formProvider.get(), resourcesProvider.get());
  }

  /**
   * Only stores the arguments; no provider is read until get() is called.
   */
  public static RegistrationV2BoolFieldPresenterFactory2 create(
      RegistrationV2BoolFieldPresenterFactory module,
      Provider<RegistrationV2BoolFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider, Provider<Strings> resourcesProvider) {
    return new RegistrationV2BoolFieldPresenterFactory2(module, fragmentProvider, formProvider, resourcesProvider);
  }

  /**
   * Static and callable without a factory; checkNotNull throws a NullPointerException if
   * createPresenter returns null, so a null presenter never reaches the caller.
   */
  public static RegistrationV2BoolFieldPresenter proxyProvidePresenter(
      RegistrationV2BoolFieldPresenterFactory instance, RegistrationV2BoolFieldFragment fragment,
      RegistrationFormManager form, Strings strings) {
    return Preconditions.checkNotNull(instance.createPresenter(fragment, form, strings));
  }
}
