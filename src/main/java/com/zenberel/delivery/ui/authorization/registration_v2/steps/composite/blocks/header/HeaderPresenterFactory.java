/*
 * Supplies RegistrationV2HeaderPresenter instances to Dagger. The module here is of type
 * RegistrationV2HeaderPresenterFactory, and presenters come from its createPresenter. Each get()
 * pulls a fragment, a RegistrationFormManager and Strings from the stored providers. It then calls
 * the static newPresenter, which rejects a null result.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;

public final class HeaderPresenterFactory implements Factory<RegistrationV2HeaderPresenter> {
  /**
   * Kept as a direct reference, so one module object builds every presenter this factory yields.
   */
  private final RegistrationV2HeaderPresenterFactory module;

  private final Provider<RegistrationV2HeaderFragment> fragmentProvider;

  private final Provider<RegistrationFormManager> formProvider;

  private final Provider<Strings> stringsProvider;

  public HeaderPresenterFactory(
      RegistrationV2HeaderPresenterFactory module,
      Provider<RegistrationV2HeaderFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public RegistrationV2HeaderPresenter get() {
    // The providers are asked again on each get(); the module is called again each time, and
    // nothing is cached here.
    return newPresenter(
        module,
        fragmentProvider.get(),
        formProvider.get(),
        stringsProvider.get());
  }

  public static HeaderPresenterFactory create(
      RegistrationV2HeaderPresenterFactory module,
      Provider<RegistrationV2HeaderFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<Strings> stringsProvider) {
    return new HeaderPresenterFactory(
        module,
        fragmentProvider,
        formProvider,
        stringsProvider);
  }

  public static RegistrationV2HeaderPresenter newPresenter(
      RegistrationV2HeaderPresenterFactory instance,
      RegistrationV2HeaderFragment fragment,
      RegistrationFormManager form,
      Strings strings) {
    // Throws NullPointerException when createPresenter returns null, so get() never yields null.
    return Preconditions.checkNotNull(instance.createPresenter(fragment, form, strings));
  }
}
