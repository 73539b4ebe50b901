/*
 * Supplies the MessageLogger for the order batch details screen by passing the fragment from its
 * provider to the module's provideClipboardProvider. get() repeats the provider read and the
 * module call every time, and a null result throws NullPointerException.
 */
package com.zenberel.delivery.ui.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clipboard.MessageLogger;

import javax.inject.Provider;

public final class OrderBatchDetailsDependencyFactory implements Factory {
  private final OrderBatchDetailsModule module;

  private final Provider fragmentProvider;

  public OrderBatchDetailsDependencyFactory(
      OrderBatchDetailsModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MessageLogger get() {
    // This MessageLogger has the same type that OrderBatchDetailsPresenterFactory takes as its
    // clipboard argument.
    return provideDependency(module, (OrderBatchDetailsFragment) fragmentProvider.get());
  }

  public static OrderBatchDetailsDependencyFactory create(
      OrderBatchDetailsModule module, Provider fragmentProvider) {
    return new OrderBatchDetailsDependencyFactory(module, fragmentProvider);
  }

  /** Proxies {@link OrderBatchDetailsModule#provideClipboardProvider(OrderBatchDetailsFragment)}. */
  public static MessageLogger provideDependency(
      OrderBatchDetailsModule instance, OrderBatchDetailsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideClipboardProvider(fragment));
  }
}
