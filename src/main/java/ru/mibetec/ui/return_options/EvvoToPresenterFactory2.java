/*
 * Builds an EvvoToPresenter for Dagger from seven injected values: the fragment, a fail-delivery
 * service, date and currency formatters, a Cicerone router, strings and a screen factory. get()
 * pulls each value from its provider, casts it, and passes it with the module to the static
 * providePresenter. providePresenter calls the module's createPresenter and rejects a null result.
 * create and the constructor take the same arguments in the same order and only store them.
 */
package ru.mibetec.ui.return_options;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.fail_delivery.FailDeliveryService;

/**
 * Dagger factory that creates a new presenter on every get() through the module's createPresenter.
 * The module's type is named EvvoToPresenterFactory.
 */
public final class EvvoToPresenterFactory2 implements Factory<EvvoToPresenter> {
  private final EvvoToPresenterFactory module;

  /**
   * These are raw Provider fields, so get() casts each value; a provider bound to the wrong type
   * fails there with ClassCastException.
   */
  private final Provider fragmentProvider;

  private final Provider failDeliveryProvider;

  private final Provider dateTimeFormatterProvider;

  private final Provider currencyFormatterProvider;

  /**
   * Supplies the value passed as the Router argument.
   */
  private final Provider sourceProvider;

  private final Provider stringsProvider;

  /**
   * Its value goes to createPresenter as the EvvoToScreenFactory, which returns Cicerone screens.
   */
  private final Provider screenFactoryProvider;

  public EvvoToPresenterFactory2(EvvoToPresenterFactory module,
      Provider fragmentProvider,
      Provider failDeliveryProvider,
      Provider dateTimeFormatterProvider,
      Provider currencyFormatterProvider, Provider sourceProvider,
      Provider stringsProvider, Provider screenFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.failDeliveryProvider = failDeliveryProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.sourceProvider = sourceProvider;
    this.stringsProvider = stringsProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * The argument order must match the constructor. The providers are raw, so swapping two of them
   * still compiles and fails only when get() performs its casts.
   */
  public static EvvoToPresenterFactory2 create(EvvoToPresenterFactory module,
      Provider fragmentProvider,
      Provider failDeliveryProvider,
      Provider dateTimeFormatterProvider,
      Provider currencyFormatterProvider, Provider sourceProvider,
      Provider stringsProvider, Provider screenFactoryProvider) {
    return new EvvoToPresenterFactory2(module, fragmentProvider, failDeliveryProvider, dateTimeFormatterProvider, currencyFormatterProvider, sourceProvider, stringsProvider, screenFactoryProvider);
  }

  public static EvvoToPresenter providePresenter(EvvoToPresenterFactory instance,
      EvvoToFragment fragment, FailDeliveryService failDeliveryService,
      DateFormatter dateTimeFormatter, CurrencyFormatUtils currencyFormatter, Router source,
      Strings strings, EvvoToScreenFactory screenFactory) {
    // checkNotNull throws if createPresenter returns null, so a null presenter never
    // reaches the caller.
    return Preconditions.checkNotNull(instance.createPresenter(fragment, failDeliveryService, dateTimeFormatter, currencyFormatter, source, strings, screenFactory));
  }

  /**
   * Each call resolves all seven providers again, in the same order as createPresenter's
   * parameters.
   */
  @Override
  public EvvoToPresenter get() {
    return providePresenter(module, (EvvoToFragment) fragmentProvider.get(),
        (FailDeliveryService) failDeliveryProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(),
        (CurrencyFormatUtils) currencyFormatterProvider.get(), (Router) sourceProvider.get(),
        (Strings) stringsProvider.get(), (EvvoToScreenFactory) screenFactoryProvider.get());
  }
}
