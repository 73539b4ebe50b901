/*
 * Turns twelve injected dependencies into one GalviVexStore by calling
 * GalviVexPresentationModule.store. The constructor and create() only record the module and the
 * providers. get() then asks each provider for a value, casts it to the matching parameter type of
 * providePresenter and passes the values on in a fixed order. A field is paired with its type only
 * by that position, so fragmentProvider must yield a GalviVexFragment, courierProvider a
 * CourierProvider, and so on down the list.
 */
package ru.mibetec.ui.courier.statistics.store;

import app.currencyformat.CurrencyFormatProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.github.terrakok.cicerone.Router;

import app.currency.PointsFormatter;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.statistics.GalviVexProvider;
import ru.mibetec.ui.courier.statistics.view.GalviVexFragment;

import app.format.TemplateFormatter;

import app.clock.Clock;

/**
 * Dagger factory that builds the courier statistics store through
 * GalviVexPresentationModule. Every dependency arrives as a provider and is resolved only
 * inside get().
 */
public final class GalviVexPresenterFactory implements Factory {
  /**
   * Used as the module instance directly, not through a provider, so every store built by this
   * factory comes from the same module object.
   */
  private final GalviVexPresentationModule module;
  private final javax.inject.Provider fragmentProvider;
  private final javax.inject.Provider courierProvider;
  private final javax.inject.Provider appConfigProvider;
  private final javax.inject.Provider galviVexProvider;
  /**
   * get() casts its value to CurrencyFormatProvider.
   */
  private final javax.inject.Provider mlProvider;
  /**
   * get() casts its value to TemplateFormatter.
   */
  private final javax.inject.Provider rateProvider;
  private final javax.inject.Provider dateFormatterProvider;
  /**
   * get() casts its value to Clock.
   */
  private final javax.inject.Provider orderProvider;
  /**
   * get() casts its value to GalviVexStoreFactory, which is passed on as the adapter argument.
   */
  private final javax.inject.Provider storeFactoryProvider;
  /**
   * get() casts its value to Router.
   */
  private final javax.inject.Provider navigatorProvider;
  private final javax.inject.Provider stringsProvider;
  /**
   * get() casts its value to PointsFormatter.
   */
  private final javax.inject.Provider loggerProvider;

  public GalviVexPresenterFactory(
      GalviVexPresentationModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider courierProvider,
      javax.inject.Provider appConfigProvider,
      javax.inject.Provider galviVexProvider,
      javax.inject.Provider mlProvider,
      javax.inject.Provider rateProvider,
      javax.inject.Provider dateFormatterProvider,
      javax.inject.Provider orderProvider,
      javax.inject.Provider storeFactoryProvider,
      javax.inject.Provider navigatorProvider,
      javax.inject.Provider stringsProvider,
      javax.inject.Provider loggerProvider
  ) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.appConfigProvider = appConfigProvider;
    this.galviVexProvider = galviVexProvider;
    this.mlProvider = mlProvider;
    this.rateProvider = rateProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.orderProvider = orderProvider;
    this.storeFactoryProvider = storeFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.stringsProvider = stringsProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. Every provider is untyped, so
   * swapping two of them still compiles and fails with a ClassCastException only when get() runs.
   */
  public static GalviVexPresenterFactory create(
      GalviVexPresentationModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider courierProvider,
      javax.inject.Provider appConfigProvider,
      javax.inject.Provider galviVexProvider,
      javax.inject.Provider mlProvider,
      javax.inject.Provider rateProvider,
      javax.inject.Provider dateFormatterProvider,
      javax.inject.Provider orderProvider,
      javax.inject.Provider storeFactoryProvider,
      javax.inject.Provider navigatorProvider,
      javax.inject.Provider stringsProvider,
      javax.inject.Provider loggerProvider
  ) {
    return new GalviVexPresenterFactory(module, fragmentProvider, courierProvider, appConfigProvider, galviVexProvider, mlProvider, rateProvider, dateFormatterProvider, orderProvider, storeFactoryProvider, navigatorProvider, stringsProvider, loggerProvider);
  }

  /**
   * Static so generated code can call the module without a factory instance. The module result
   * passes through Preconditions.e before the cast to GalviVexStore.
   */
  public static GalviVexStore providePresenter(
      GalviVexPresentationModule module,
      GalviVexFragment fragment,
      CourierProvider courierProvider,
      AppConfigRepository appConfigRepository,
      GalviVexProvider galviVexProvider,
      CurrencyFormatProvider currencyFormatProvider,
      TemplateFormatter templateFormatter,
      DateFormatter dateFormatter,
      Clock clock,
      GalviVexStoreFactory adapter,
      Router router,
      Strings strings,
      PointsFormatter pointsFormatter
  ) {
    // Arguments go to module.store in parameter order. Dagger's checkNotNull throws
    // NullPointerException if the module returns null, so callers never receive a null store.
    return Preconditions.checkNotNull(module.store(fragment, courierProvider, appConfigRepository, galviVexProvider, currencyFormatProvider, templateFormatter, dateFormatter, clock, adapter, router, strings, pointsFormatter));
  }

  @Override
  public GalviVexStore get() {
    // Each call resolves all twelve providers again and calls module.store again. This class keeps
    // no built store, so repeated get() calls return whatever the module produces each time.
    return providePresenter(module, ((GalviVexFragment) fragmentProvider.get()), ((CourierProvider) courierProvider.get()), ((AppConfigRepository) appConfigProvider.get()), ((GalviVexProvider) galviVexProvider.get()), ((CurrencyFormatProvider) mlProvider.get()), ((TemplateFormatter) rateProvider.get()), ((DateFormatter) dateFormatterProvider.get()), ((Clock) orderProvider.get()), ((GalviVexStoreFactory) storeFactoryProvider.get()), ((Router) navigatorProvider.get()), ((Strings) stringsProvider.get()), ((PointsFormatter) loggerProvider.get()));
  }
}
