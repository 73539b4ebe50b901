package com.zenberel.delivery.ui.banks;

import app.bank.BankProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import ru.mibetec.model.courier.CourierProvider;

/**
 * Dagger factory that builds a BankSelectorPresenter from the module out of the bank, courier and
 * fragment dependencies.
 */
public final class BankSelectorPresenterFactory implements Factory {
  private final BankSelectorPresentationModule module;

  private final a_2 interactor;

  private final a_2 courierProvider;

  private final a_2 fragmentProvider;

  public BankSelectorPresenterFactory(BankSelectorPresentationModule module,
      a_2 interactor, a_2 courierProvider,
      a_2 fragmentProvider) {
    this.module = module;
    this.interactor = interactor;
    this.courierProvider = courierProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static BankSelectorPresenterFactory create(BankSelectorPresentationModule module,
      a_2 interactor, a_2 courierProvider,
      a_2 fragmentProvider) {
    return new BankSelectorPresenterFactory(module, interactor, courierProvider, fragmentProvider);
  }

  public static BankSelectorPresenter providePresenter(BankSelectorPresentationModule module,
      BankProvider interactor, CourierProvider courierProvider, BankSelectorFragment fragment) {
    return Preconditions.e(module.providePresenter(interactor, courierProvider, fragment));
  }

  @Override
  public BankSelectorPresenter get() {
    // All three providers are queried on every get() and cast; a provider returning another type
    // fails with ClassCastException.
    return providePresenter(module, (BankProvider) interactor.get(), (CourierProvider) courierProvider.get(), (BankSelectorFragment) fragmentProvider.get());
  }
}
