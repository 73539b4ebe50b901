package com.zenberel.delivery.ui.unauthorized;

import verification.VerifyViewState;

import qi.a_2;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory: every get() builds a new UnauthorizedFlowPresenter from the module. No instance
 * is cached here, so any scoping must come from the component.
 */
public final class UnauthorizedFlowPresenterFactory2 implements Factory<UnauthorizedFlowPresenter> {
  private final UnauthorizedFlowPresenterFactory module;

  private final a_2<UnauthorizedFlowFragment> fragmentProvider;

  private final a_2<CourierProvider> courierProvider;

  private final a_2<CountryStore> countryProvider;

  private final a_2<UnauthorizedNavigation> routerProvider;

  private final a_2<Strings> stringsProvider;

  private final a_2<VerifyViewState> dependencyProvider;

  private final a_2<AppConfigRepository> appConfigProvider;

  public UnauthorizedFlowPresenterFactory2(UnauthorizedFlowPresenterFactory module,
      a_2<UnauthorizedFlowFragment> fragmentProvider,
      a_2<CourierProvider> courierProvider, a_2<CountryStore> countryProvider,
      a_2<UnauthorizedNavigation> routerProvider, a_2<Strings> stringsProvider,
      a_2<VerifyViewState> dependencyProvider,
      a_2<AppConfigRepository> appConfigProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.countryProvider = countryProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.dependencyProvider = dependencyProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public UnauthorizedFlowPresenter get() {
    // Each provider is read once per call, left to right in parameter order, and the results go
    // straight to the module.
    return providePresenter(module, fragmentProvider.get(), courierProvider.get(), countryProvider.get(), routerProvider.get(), stringsProvider.get(), dependencyProvider.get(), appConfigProvider.get());
  }

  /**
   * Static, so generated components can call the module without a factory instance. The module's
   * result passes through Preconditions.e before it is returned.
   */
  public static UnauthorizedFlowPresenter providePresenter(UnauthorizedFlowPresenterFactory module,
      UnauthorizedFlowFragment fragment, CourierProvider courierProvider,
      CountryStore countryStore, UnauthorizedNavigation navigation, Strings strings,
      VerifyViewState dependency, AppConfigRepository appConfigRepository) {
    return Preconditions.e(module.createPresenter(fragment, courierProvider, countryStore, navigation, strings, dependency, appConfigRepository));
  }

  /**
   * Only stores the providers. None of them is read until get() is called.
   */
  public static UnauthorizedFlowPresenterFactory2 create(
      UnauthorizedFlowPresenterFactory module, a_2<UnauthorizedFlowFragment> fragmentProvider,
      a_2<CourierProvider> courierProvider, a_2<CountryStore> countryProvider,
      a_2<UnauthorizedNavigation> routerProvider, a_2<Strings> stringsProvider,
      a_2<VerifyViewState> dependencyProvider,
      a_2<AppConfigRepository> appConfigProvider) {
    return new UnauthorizedFlowPresenterFactory2(module, fragmentProvider, courierProvider, countryProvider, routerProvider, stringsProvider, dependencyProvider, appConfigProvider);
  }
}
