/*
 * Builds a RateClientViewModel on demand from a RateClientModule and four providers. The
 * constructor, or the create shortcut, only stores the module and the providers. Each get() call
 * pulls one value from every provider and passes them, with the module, to the static
 * provideRateClientViewModel. That method delegates to the module's provideViewModel. Nothing is
 * cached here, so repeated get() calls ask the module again.
 */
package com.zenberel.delivery.ui.orders.rate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order.OrderDataSource;

public final class RateClientViewModelFactory implements Factory<RateClientViewModel> {
  private final RateClientModule module;

  private final Provider<ApiBuilder> factoryProvider;

  private final Provider<RateClientFragment> fragmentProvider;

  private final Provider<OrderDataSource> clientProvider;

  private final Provider<Strings> stringsProvider;

  public RateClientViewModelFactory(
      RateClientModule module,
      Provider<ApiBuilder> factoryProvider,
      Provider<RateClientFragment> fragmentProvider,
      Provider<OrderDataSource> clientProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.fragmentProvider = fragmentProvider;
    this.clientProvider = clientProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Static factory equivalent to the constructor, so callers can avoid new.
   */
  public static RateClientViewModelFactory create(
      RateClientModule module,
      Provider<ApiBuilder> factoryProvider,
      Provider<RateClientFragment> fragmentProvider,
      Provider<OrderDataSource> clientProvider,
      Provider<Strings> stringsProvider) {
    return new RateClientViewModelFactory(module, factoryProvider, fragmentProvider, clientProvider, stringsProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds concrete dependencies.
   */
  public static RateClientViewModel provideRateClientViewModel(
      RateClientModule instance,
      ApiBuilder factory,
      RateClientFragment fragment,
      OrderDataSource client,
      Strings strings) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNull(instance.provideViewModel(factory, fragment, client, strings));
  }

  @Override
  public RateClientViewModel get() {
    // The providers are resolved in the same order as provideViewModel's parameters: api builder,
    // fragment, order data source, strings.
    return provideRateClientViewModel(module, factoryProvider.get(), fragmentProvider.get(), clientProvider.get(), stringsProvider.get());
  }
}
