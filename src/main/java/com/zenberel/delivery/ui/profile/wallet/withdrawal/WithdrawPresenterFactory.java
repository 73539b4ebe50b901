/*
 * Builds a WithdrawPresenter on demand for dependency injection: get() pulls the fragment, app
 * config repository, withdraw provider, currency formatter, router and strings from six providers
 * and hands them, with the stored module, to the module's createPresenter. The static create and
 * provideWithdrawPresenter methods let the same construction run with or without a factory
 * instance.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.withdraw.WithdrawProvider;

public final class WithdrawPresenterFactory implements Factory {
  private final WithdrawPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider appConfigRepositoryProvider;

  /**
   * Holds a provider of WithdrawProvider, not the WithdrawProvider itself; get() casts what it
   * returns.
   */
  private final Provider withdrawProvider;

  private final Provider currencyFormatUtilsProvider;

  private final Provider routerProvider;

  private final Provider stringsProvider;

  public WithdrawPresenterFactory(
      WithdrawPresentationModule module,
      Provider fragmentProvider,
      Provider appConfigRepositoryProvider,
      Provider withdrawProvider,
      Provider currencyFormatUtilsProvider,
      Provider routerProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.withdrawProvider = withdrawProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Only wraps the constructor; since every provider parameter has the same raw type, swapping two
   * of them still compiles and only fails at a cast in get().
   */
  public static WithdrawPresenterFactory create(
      WithdrawPresentationModule module,
      Provider fragmentProvider,
      Provider appConfigRepositoryProvider,
      Provider withdrawProvider,
      Provider currencyFormatUtilsProvider,
      Provider routerProvider,
      Provider stringsProvider) {
    return new WithdrawPresenterFactory(module, fragmentProvider, appConfigRepositoryProvider, withdrawProvider, currencyFormatUtilsProvider, routerProvider, stringsProvider);
  }

  public static WithdrawPresenter provideWithdrawPresenter(WithdrawPresentationModule module,
      WithdrawFragment fragment, AppConfigRepository appConfigRepository,
      WithdrawProvider withdrawProvider, CurrencyFormatUtils currencyFormatUtils, Router router,
      Strings strings) {
    // Throws NullPointerException if createPresenter returns null, so a null presenter never
    // leaves this method.
    return Preconditions.checkNotNull(module.createPresenter(fragment, appConfigRepository, withdrawProvider, currencyFormatUtils, router, strings));
  }

  @Override
  public WithdrawPresenter get() {
    // Providers are queried in createPresenter's parameter order on every call, with nothing
    // cached; a wrongly typed result fails its cast with ClassCastException.
    return provideWithdrawPresenter(module, (WithdrawFragment) fragmentProvider.get(), (AppConfigRepository) appConfigRepositoryProvider.get(), (WithdrawProvider) withdrawProvider.get(), (CurrencyFormatUtils) currencyFormatUtilsProvider.get(), (Router) routerProvider.get(), (Strings) stringsProvider.get());
  }
}
