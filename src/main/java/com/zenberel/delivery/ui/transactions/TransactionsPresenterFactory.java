package com.zenberel.delivery.ui.transactions;

import balance.BalanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import app.currency.PointsFormatter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

/**
 * Builds a TransactionsPresenter from the module and six providers. Each get() asks every provider
 * again instead of reusing earlier results.
 */
public final class TransactionsPresenterFactory implements Factory<TransactionsPresenter> {
  private final TransactionsModule module;

  private final a_2 fragmentProvider;

  private final a_2 repositoryProvider;

  private final a_2 currencyFormatterProvider;

  private final a_2 dateFormatterProvider;

  private final a_2 stringsProvider;

  private final a_2 pointsFormatterProvider;

  /**
   * Providers must come in the order fragment, repository, currency formatter, date formatter,
   * strings, points formatter. Nothing checks this until get() runs.
   */
  public TransactionsPresenterFactory(TransactionsModule module,
      a_2 fragmentProvider, a_2 repositoryProvider,
      a_2 currencyFormatterProvider, a_2 dateFormatterProvider,
      a_2 stringsProvider, a_2 pointsFormatterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.pointsFormatterProvider = pointsFormatterProvider;
  }

  public static TransactionsPresenterFactory create(TransactionsModule module,
      a_2 fragmentProvider, a_2 repositoryProvider,
      a_2 currencyFormatterProvider, a_2 dateFormatterProvider,
      a_2 stringsProvider, a_2 pointsFormatterProvider) {
    return new TransactionsPresenterFactory(module, fragmentProvider, repositoryProvider, currencyFormatterProvider, dateFormatterProvider, stringsProvider, pointsFormatterProvider);
  }

  /**
   * Static, so callers holding the objects themselves can skip the providers. The arguments pass
   * straight to module.createPresenter in the same order.
   */
  public static TransactionsPresenter providePresenter(TransactionsModule module,
      TransactionsFragment fragment, BalanceApi repository, CurrencyFormatUtils currencyFormatter,
      DateFormatter dateFormatter, Strings strings, PointsFormatter pointsFormatter) {
    return (TransactionsPresenter) Preconditions.e(module.createPresenter(fragment, repository, currencyFormatter, dateFormatter, strings, pointsFormatter));
  }

  @Override
  public TransactionsPresenter get() {
    // Each untyped provider result is cast to its parameter type. Swapping two providers in
    // create() compiles, then throws ClassCastException here. The repository provider must yield a
    // BalanceApi.
    return providePresenter(module, (TransactionsFragment)fragmentProvider.get(), (BalanceApi)repositoryProvider.get(), (CurrencyFormatUtils)currencyFormatterProvider.get(), (DateFormatter)dateFormatterProvider.get(), (Strings)stringsProvider.get(), (PointsFormatter)pointsFormatterProvider.get());
  }
}
