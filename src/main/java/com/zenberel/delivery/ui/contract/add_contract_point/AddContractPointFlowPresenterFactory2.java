/*
 * Dagger factory for AddContractPointFlowPresenter. get reads the fragment, the
 * AddressSelectionFlowFactory and Strings from their providers and passes them to the module's
 * createPresenter through providePresenter. The module does the building, and a null result makes
 * Preconditions.checkNotNull throw a NullPointerException.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class AddContractPointFlowPresenterFactory2 implements Factory {
  private final AddContractPointFlowPresenterFactory module;

  private final Provider fragmentProvider;

  private final Provider flowFactoryProvider;

  private final Provider stringsProvider;

  public AddContractPointFlowPresenterFactory2(AddContractPointFlowPresenterFactory module,
      Provider fragmentProvider, Provider flowFactoryProvider, Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.flowFactoryProvider = flowFactoryProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Static form that takes ready values instead of providers; the module's result is null-checked
   * here, so get gets the same check.
   */
  public static AddContractPointFlowPresenter providePresenter(AddContractPointFlowPresenterFactory instance,
      AddContractPointFlowFragment fragment, AddressSelectionFlowFactory flowFactory,
      Strings strings) {
    return Preconditions.checkNotNull(instance.createPresenter(fragment, flowFactory, strings));
  }

  /**
   * Only stores the module and providers; nothing is built until get runs.
   */
  public static AddContractPointFlowPresenterFactory2 create(
      AddContractPointFlowPresenterFactory module, Provider fragmentProvider,
      Provider flowFactoryProvider, Provider stringsProvider) {
    return new AddContractPointFlowPresenterFactory2(module, fragmentProvider, flowFactoryProvider, stringsProvider);
  }

  @Override
  public AddContractPointFlowPresenter get() {
    // Each call asks all three providers again in argument order and casts their raw results, so a
    // provider bound to the wrong type fails with ClassCastException.
    return providePresenter(module, (AddContractPointFlowFragment) fragmentProvider.get(), (AddressSelectionFlowFactory) flowFactoryProvider.get(), (Strings) stringsProvider.get());
  }
}
