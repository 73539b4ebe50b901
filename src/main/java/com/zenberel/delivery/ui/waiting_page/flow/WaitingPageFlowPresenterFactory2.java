/*
 * Supplies WaitingPageFlowPresenter instances from a WaitingPageFlowPresenterFactory module, plus
 * providers of the flow fragment and a WaitingPageFlowRouter. get() resolves both providers and
 * hands the values to the static providePresenter. providePresenter calls
 * module.createPresenter(fragment, router) and throws NullPointerException through
 * Preconditions.checkNotNull if the result is null.
 */
package com.zenberel.delivery.ui.waiting_page.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitingPageFlowPresenterFactory2 implements Factory<WaitingPageFlowPresenter> {
  private final WaitingPageFlowPresenterFactory module;
  
  private final Provider<WaitingPageFlowFragment> fragmentProvider;
  
  /**
   * Supplies the WaitingPageFlowRouter that get() passes as the router argument.
   */
  private final Provider<WaitingPageFlowRouter> viewStateProvider;
  
  public WaitingPageFlowPresenterFactory2(WaitingPageFlowPresenterFactory module,
      Provider<WaitingPageFlowFragment> fragmentProvider,
      Provider<WaitingPageFlowRouter> viewStateProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewStateProvider = viewStateProvider;
  }

  public static WaitingPageFlowPresenterFactory2 create(
      WaitingPageFlowPresenterFactory module,
      Provider<WaitingPageFlowFragment> fragmentProvider,
      Provider<WaitingPageFlowRouter> viewStateProvider) {
    return new WaitingPageFlowPresenterFactory2(module, fragmentProvider, viewStateProvider);
  }

  public static WaitingPageFlowPresenter providePresenter(WaitingPageFlowPresenterFactory module, WaitingPageFlowFragment fragment, WaitingPageFlowRouter router) {
    return Preconditions.checkNotNull((module.createPresenter(fragment, router)));
  }

  @Override
  public WaitingPageFlowPresenter get() {
    // The fragment is resolved before the router, and both are read from their providers on every
    // call.
    return providePresenter(module, fragmentProvider.get(), viewStateProvider.get());
  }
}
