/*
 * Builds an UnauthorizedFlowPresenter for dependency injection from one Provider per dependency
 * plus a module object that does the actual construction. Calling get resolves every provider at
 * that moment and hands the instances to the static providePresenter. providePresenter delegates
 * to module.createPresenter. The static create method is an alternative to the constructor and
 * takes the same eight arguments in the same order.
 */
package com.zenberel.delivery.ui.unauthorized;

import app.DependenciesScopeHandler;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnauthorizedFlowPresenterFactory2 implements Factory<UnauthorizedFlowPresenter> {
  /**
   * Module whose createPresenter builds the presenter. It is held directly rather than behind a
   * Provider, so the same object serves every get call.
   */
  private final UnauthorizedFlowPresenterFactory module;

  private final Provider<UnauthorizedFlowFragment> fragmentProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<CountryStore> countryProvider;

  private final Provider<UnauthorizedNavigation> routerProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<DependenciesScopeHandler> dependencyProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  public UnauthorizedFlowPresenterFactory2(UnauthorizedFlowPresenterFactory module,
      Provider<UnauthorizedFlowFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<CountryStore> countryProvider,
      Provider<UnauthorizedNavigation> routerProvider, Provider<Strings> stringsProvider,
      Provider<DependenciesScopeHandler> dependencyProvider,
      Provider<AppConfigRepository> appConfigProvider) {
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
    // Each provider is queried on every call, left to right in argument order. Whether instances
    // are shared between presenters therefore depends on each provider's own scope.
    return providePresenter(module, fragmentProvider.get(), courierProvider.get(), countryProvider.get(), routerProvider.get(), stringsProvider.get(), dependencyProvider.get(), appConfigProvider.get());
  }

  public static UnauthorizedFlowPresenter providePresenter(UnauthorizedFlowPresenterFactory module,
      UnauthorizedFlowFragment fragment, CourierProvider courierProvider,
      CountryStore countryStore, UnauthorizedNavigation navigation, Strings strings,
      DependenciesScopeHandler dependency, AppConfigRepository appConfigRepository) {
    // Dagger's checkNotNull throws NullPointerException when createPresenter returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNull(module.createPresenter(fragment, courierProvider, countryStore, navigation, strings, dependency, appConfigRepository));
  }

  public static UnauthorizedFlowPresenterFactory2 create(
      UnauthorizedFlowPresenterFactory module, Provider<UnauthorizedFlowFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider, Provider<CountryStore> countryProvider,
      Provider<UnauthorizedNavigation> routerProvider, Provider<Strings> stringsProvider,
      Provider<DependenciesScopeHandler> dependencyProvider,
      Provider<AppConfigRepository> appConfigProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new UnauthorizedFlowPresenterFactory2(module, fragmentProvider, courierProvider, countryProvider, routerProvider, stringsProvider, dependencyProvider, appConfigProvider);
  }
}
