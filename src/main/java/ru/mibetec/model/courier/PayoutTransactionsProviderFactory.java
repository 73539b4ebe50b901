/*
 * Supplies a PayoutTransactionsProvider through
 * PayoutTransactionsFactory.createPayoutTransactionsProvider, which receives an ApiBuilder and a
 * Clock. get() resolves both from their Providers on every call and routes them through the static
 * providePayoutTransactionsProvider, which throws NullPointerException if the factory returns
 * null. This class keeps no instance between calls, so sharing one provider depends on the graph
 * and the factory.
 */
package ru.mibetec.model.courier;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.clock.Clock;

public final class PayoutTransactionsProviderFactory implements Factory {
  private final PayoutTransactionsFactory factory;

  private final Provider apiBuilder;

  private final Provider clock;

  public PayoutTransactionsProviderFactory(PayoutTransactionsFactory factory,
      Provider apiBuilder, Provider clock) {
    this.factory = factory;
    this.apiBuilder = apiBuilder;
    this.clock = clock;
  }

  public static PayoutTransactionsProviderFactory create(PayoutTransactionsFactory factory,
      Provider apiBuilder, Provider clock) {
    return new PayoutTransactionsProviderFactory(factory, apiBuilder, clock);
  }

  public static PayoutTransactionsProvider providePayoutTransactionsProvider(
      PayoutTransactionsFactory factory, ApiBuilder apiBuilder, Clock clock) {
    return Preconditions.checkNotNull(factory.createPayoutTransactionsProvider(apiBuilder, clock));
  }

  @Override
  public PayoutTransactionsProvider get() {
    return providePayoutTransactionsProvider(factory, (ApiBuilder) apiBuilder.get(), (Clock) clock.get());
  }
}
