/*
 * Builds a RegistrationV2TextFieldPresenter for Dagger by handing a fragment, a form manager and a
 * Strings instance to TextFieldPresenterFactory.createPresenter. The presenter factory is held
 * directly, while the other three inputs come from providers and are fetched afresh on every get
 * call.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationV2TextFieldPresenter_Factory implements Factory<RegistrationV2TextFieldPresenter> {
  private final TextFieldPresenterFactory presenterFactory;
  private final Provider<RegistrationV2TextFieldFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formManagerProvider;
  private final Provider<Strings> stringsProvider;

  public RegistrationV2TextFieldPresenter_Factory(TextFieldPresenterFactory textFieldPresenterFactory, Provider<RegistrationV2TextFieldFragment> provider, Provider<RegistrationFormManager> provider2, Provider<Strings> provider3) {
    this.presenterFactory = textFieldPresenterFactory;
    this.fragmentProvider = provider;
    this.formManagerProvider = provider2;
    this.stringsProvider = provider3;
  }

  public static RegistrationV2TextFieldPresenter_Factory create(TextFieldPresenterFactory textFieldPresenterFactory, Provider<RegistrationV2TextFieldFragment> provider, Provider<RegistrationFormManager> provider2, Provider<Strings> provider3) {
    return new RegistrationV2TextFieldPresenter_Factory(textFieldPresenterFactory, provider, provider2, provider3);
  }

  /**
   * Passes the result of createPresenter through Preconditions.checkNotNull, so a null presenter
   * throws here instead of reaching the injection site.
   */
  public static RegistrationV2TextFieldPresenter newRegistrationV2TextFieldPresenter(TextFieldPresenterFactory textFieldPresenterFactory, RegistrationV2TextFieldFragment registrationV2TextFieldFragment, RegistrationFormManager registrationFormManager, Strings strings) {
    return Preconditions.checkNotNull(textFieldPresenterFactory.createPresenter(registrationV2TextFieldFragment, registrationFormManager, strings));
  }

  /**
   * Each call reads all three providers and passes the results straight to
   * newRegistrationV2TextFieldPresenter, so whether presenters are reused depends on the providers
   * and on createPresenter.
   */
  @Override
  public RegistrationV2TextFieldPresenter get() {
    return newRegistrationV2TextFieldPresenter(presenterFactory, fragmentProvider.get(), formManagerProvider.get(), stringsProvider.get());
  }
}
