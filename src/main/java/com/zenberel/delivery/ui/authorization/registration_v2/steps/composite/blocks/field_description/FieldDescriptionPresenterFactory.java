/*
 * Supplies RegistrationV2FieldDescriptionPresenter instances to Dagger. The constructor stores a
 * module object and three providers. Each get() pulls a fragment, a RegistrationFormManager and a
 * Strings instance from those providers and passes them, through the static newPresenter, to the
 * module's providePresenter. A null result becomes a NullPointerException rather than being handed
 * on.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;

public final class FieldDescriptionPresenterFactory implements Factory<RegistrationV2FieldDescriptionPresenter> {
  /**
   * Held directly rather than through a Provider, so every presenter this factory yields is built
   * by the same module object.
   */
  private final RegistrationV2FieldDescriptionPresenterProvider module;

  private final Provider<RegistrationV2FieldDescriptionFragment> fragmentProvider;

  private final Provider<RegistrationFormManager> formProvider;

  private final Provider<Strings> stringsProvider;

  public FieldDescriptionPresenterFactory(
      RegistrationV2FieldDescriptionPresenterProvider module,
      Provider<RegistrationV2FieldDescriptionFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public RegistrationV2FieldDescriptionPresenter get() {
    // Each get() queries all three providers again and asks the module again; nothing is cached at
    // this level.
    return newPresenter(
        module,
        fragmentProvider.get(),
        formProvider.get(),
        stringsProvider.get());
  }

  public static FieldDescriptionPresenterFactory create(
      RegistrationV2FieldDescriptionPresenterProvider module,
      Provider<RegistrationV2FieldDescriptionFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<Strings> stringsProvider) {
    return new FieldDescriptionPresenterFactory(
        module,
        fragmentProvider,
        formProvider,
        stringsProvider);
  }

  public static RegistrationV2FieldDescriptionPresenter newPresenter(
      RegistrationV2FieldDescriptionPresenterProvider instance,
      RegistrationV2FieldDescriptionFragment fragment,
      RegistrationFormManager form,
      Strings strings) {
    // Preconditions.checkNotNull throws NullPointerException when providePresenter returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, form, strings));
  }
}
