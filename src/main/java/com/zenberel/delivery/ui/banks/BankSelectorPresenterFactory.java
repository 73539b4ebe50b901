/*
 * Dagger factory that, on each get(), takes a BankProvider, a CourierProvider and a
 * BankSelectorFragment from three providers and passes them to the module's providePresenter,
 * rejecting a null presenter. A new presenter is built for every call, and nothing is cached here.
 */
package com.zenberel.delivery.ui.banks;

import app.bank.BankProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

public final class BankSelectorPresenterFactory implements Factory {
  private final BankSelectorPresentationModule module;

  /**
   * All three are raw Providers. get() casts their values to BankProvider, CourierProvider and
   * BankSelectorFragment in that order, so a mismatched binding fails with ClassCastException.
   */
  private final Provider interactor;

  private final Provider courierProvider;

  private final Provider fragmentProvider;

  public BankSelectorPresenterFactory(BankSelectorPresentationModule module,
      Provider interactor, Provider courierProvider,
      Provider fragmentProvider) {
    this.module = module;
    this.interactor = interactor;
    this.courierProvider = courierProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static BankSelectorPresenterFactory create(BankSelectorPresentationModule module,
      Provider interactor, Provider courierProvider,
      Provider fragmentProvider) {
    return new BankSelectorPresenterFactory(module, interactor, courierProvider, fragmentProvider);
  }

  public static BankSelectorPresenter providePresenter(BankSelectorPresentationModule module,
      BankProvider interactor, CourierProvider courierProvider, BankSelectorFragment fragment) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(module.providePresenter(interactor, courierProvider, fragment));
  }

  @Override
  public BankSelectorPresenter get() {
    return providePresenter(module, (BankProvider) interactor.get(), (CourierProvider) courierProvider.get(), (BankSelectorFragment) fragmentProvider.get());
  }
}
