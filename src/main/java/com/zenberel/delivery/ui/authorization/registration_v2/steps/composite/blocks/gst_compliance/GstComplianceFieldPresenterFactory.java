/*
 * Supplies RegistrationV2GstComplianceFieldPresenter instances to Dagger. The constructor keeps a
 * module object together with providers for the fragment, the RegistrationFormManager and Strings.
 * Each get() resolves those three providers and passes the results, with the module, to the static
 * newRegistrationV2GstComplianceFieldPresenter. That method delegates to the module's
 * providePresenter and refuses to return null.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;

public final class GstComplianceFieldPresenterFactory implements Factory<RegistrationV2GstComplianceFieldPresenter> {
  /**
   * Stored as a plain reference, not a Provider, so the same module object serves every get()
   * call.
   */
  private final RegistrationV2GstComplianceFieldPresenterProvider module;

  private final Provider<RegistrationV2GstComplianceFieldFragment> fragmentProvider;

  private final Provider<RegistrationFormManager> formProvider;

  private final Provider<Strings> stringsProvider;

  public GstComplianceFieldPresenterFactory(
      RegistrationV2GstComplianceFieldPresenterProvider module,
      Provider<RegistrationV2GstComplianceFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public RegistrationV2GstComplianceFieldPresenter get() {
    // Providers are resolved on every call, so each get() makes a fresh request to the module with
    // whatever instances they return then.
    return newRegistrationV2GstComplianceFieldPresenter(
        module,
        fragmentProvider.get(),
        formProvider.get(),
        stringsProvider.get());
  }

  public static GstComplianceFieldPresenterFactory create(
      RegistrationV2GstComplianceFieldPresenterProvider module,
      Provider<RegistrationV2GstComplianceFieldFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<Strings> stringsProvider) {
    return new GstComplianceFieldPresenterFactory(
        module,
        fragmentProvider,
        formProvider,
        stringsProvider);
  }

  public static RegistrationV2GstComplianceFieldPresenter newRegistrationV2GstComplianceFieldPresenter(
      RegistrationV2GstComplianceFieldPresenterProvider instance,
      RegistrationV2GstComplianceFieldFragment fragment,
      RegistrationFormManager form,
      Strings strings) {
    // A null from providePresenter makes Preconditions.checkNotNull throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, form, strings));
  }
}
