/*
 * Builds a TransactionsPresenter for dependency injection. get() takes one value from each of six
 * providers, casts each to the type the module expects, and passes them to the static
 * providePresenter. That method calls module.createPresenter and rejects a null result. The static
 * create method only wraps the constructor.
 */
package com.zenberel.delivery.ui.transactions;

import balance.BalanceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.currency.PointsFormatter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

public final class TransactionsPresenterFactory implements Factory<TransactionsPresenter> {
  private final TransactionsModule module;

  /**
   * Raw providers; the casts in get() fix their expected types, so supplying another type fails
   * with a ClassCastException when get() runs.
   */
  private final Provider fragmentProvider;

  private final Provider repositoryProvider;

  private final Provider currencyFormatterProvider;

  private final Provider dateFormatterProvider;

  private final Provider stringsProvider;

  private final Provider pointsFormatterProvider;

  public TransactionsPresenterFactory(TransactionsModule module,
      Provider fragmentProvider, Provider repositoryProvider,
      Provider currencyFormatterProvider, Provider dateFormatterProvider,
      Provider stringsProvider, Provider pointsFormatterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.pointsFormatterProvider = pointsFormatterProvider;
  }

  public static TransactionsPresenterFactory create(TransactionsModule module,
      Provider fragmentProvider, Provider repositoryProvider,
      Provider currencyFormatterProvider, Provider dateFormatterProvider,
      Provider stringsProvider, Provider pointsFormatterProvider) {
    return new TransactionsPresenterFactory(module, fragmentProvider, repositoryProvider, currencyFormatterProvider, dateFormatterProvider, stringsProvider, pointsFormatterProvider);
  }

  /**
   * Argument order must match module.createPresenter: fragment, balance API, currency formatter,
   * date formatter, strings, points formatter.
   */
  public static TransactionsPresenter providePresenter(TransactionsModule module,
      TransactionsFragment fragment, BalanceApi repository, CurrencyFormatUtils currencyFormatter,
      DateFormatter dateFormatter, Strings strings, PointsFormatter pointsFormatter) {
    // Throws a NullPointerException instead of returning null if the module yields no presenter.
    return Preconditions.checkNotNull(module.createPresenter(fragment, repository, currencyFormatter, dateFormatter, strings, pointsFormatter));
  }

  @Override
  public TransactionsPresenter get() {
    // No caching here: each call fetches all six dependencies again and asks the module for a
    // presenter again.
    return providePresenter(module, (TransactionsFragment)fragmentProvider.get(), (BalanceApi)repositoryProvider.get(), (CurrencyFormatUtils)currencyFormatterProvider.get(), (DateFormatter)dateFormatterProvider.get(), (Strings)stringsProvider.get(), (PointsFormatter)pointsFormatterProvider.get());
  }
}
