package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Delegates to RegistrationV2EmploymentTypePresenterFactory, which builds the presenter; this
 * class only adapts it to Dagger's Factory and holds no presenter itself.
 */
public final class RegistrationV2EmploymentTypePresenterFactory2 implements Factory<RegistrationV2EmploymentTypePresenter>   {
  private final RegistrationV2EmploymentTypePresenterFactory module;
  private final Provider<RegistrationV2EmploymentTypeFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formProvider;
  private final Provider<Strings> resourcesProvider;

  public RegistrationV2EmploymentTypePresenterFactory2(RegistrationV2EmploymentTypePresenterFactory module,
      Provider<RegistrationV2EmploymentTypeFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider, Provider<Strings> resourcesProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RegistrationV2EmploymentTypePresenter get() {
    return proxyProvidePresenter(module, fragmentProvider.get(), formProvider.get(), resourcesProvider.get());
  }

  public static RegistrationV2EmploymentTypePresenterFactory2 create(
      RegistrationV2EmploymentTypePresenterFactory module,
      Provider<RegistrationV2EmploymentTypeFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider, Provider<Strings> resourcesProvider) {
    return new RegistrationV2EmploymentTypePresenterFactory2(module, fragmentProvider, formProvider, resourcesProvider);
  }

  /**
   * Static so a presenter can be built directly from the creator and its three dependencies.
   */
  public static RegistrationV2EmploymentTypePresenter proxyProvidePresenter(
      RegistrationV2EmploymentTypePresenterFactory instance, RegistrationV2EmploymentTypeFragment fragment,
      RegistrationFormManager form, Strings strings) {
    return Preconditions.checkNotNull(instance.providePresenter(fragment, form, strings));
  }
}
