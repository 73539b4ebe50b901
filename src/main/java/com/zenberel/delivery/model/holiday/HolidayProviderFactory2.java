/*
 * Supplies a HolidayProvider to the injection graph. It pulls a CountryStore, AppConfigRepository,
 * Clock and Context from four providers and hands them, with the module, to
 * HolidayProviderFactory.create. Callers can build this factory with the static create and then
 * call get. Callers that already hold the four dependencies can call provideHolidayProvider
 * directly.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class HolidayProviderFactory2 implements Factory {
  private final HolidayProviderFactory holidayModule;

  private final Provider countryProvider;

  private final Provider appConfigProvider;

  private final Provider preferencesProvider;

  private final Provider contextProvider;

  public HolidayProviderFactory2(
      HolidayProviderFactory holidayModule,
      Provider countryProvider,
      Provider appConfigProvider,
      Provider preferencesProvider,
      Provider contextProvider) {
    this.holidayModule = holidayModule;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static HolidayProviderFactory2 create(HolidayProviderFactory holidayModule,
      Provider countryProvider,
      Provider appConfigProvider,
      Provider preferencesProvider,
      Provider contextProvider) {
    return new HolidayProviderFactory2(holidayModule, countryProvider, appConfigProvider, preferencesProvider, contextProvider);
  }

  /**
   * checkNotNull rejects a null result from the module with a NullPointerException instead of
   * letting null into the graph.
   */
  public static HolidayProvider provideHolidayProvider(HolidayProviderFactory instance,
      CountryStore countryStore, AppConfigRepository appConfig, Clock preferences, Context context) {
    return Preconditions.checkNotNull(instance.create(countryStore, appConfig, preferences, context));
  }

  @Override
public HolidayProvider get() {
    // Each call reads every provider afresh, so whether instances are shared depends on those
    // providers' own scoping.
    return provideHolidayProvider(holidayModule, ((CountryStore) countryProvider.get()), ((AppConfigRepository) appConfigProvider.get()), ((Clock) preferencesProvider.get()), ((Context) contextProvider.get()));
  }
}
