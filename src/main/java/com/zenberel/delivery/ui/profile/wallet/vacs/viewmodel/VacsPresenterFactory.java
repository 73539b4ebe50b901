/*
 * Builds a VacsViewModel on demand for dependency injection: get() pulls a fragment, router,
 * courier provider and strings from four providers and hands them, with the stored module, to the
 * module's createViewModel. The static create and provideVacsPresenter methods let the same
 * construction run with or without a factory instance.
 */
package com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class VacsPresenterFactory implements Factory {
  private final VacsPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider routerProvider;

  private final Provider courierProvider;

  private final Provider stringsProvider;

  public VacsPresenterFactory(
      VacsPresentationModule module,
      Provider fragmentProvider,
      Provider routerProvider,
      Provider courierProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.routerProvider = routerProvider;
    this.courierProvider = courierProvider;
    this.stringsProvider = stringsProvider;
  }

  public static VacsPresenterFactory create(
      VacsPresentationModule module,
      Provider fragmentProvider,
      Provider routerProvider,
      Provider courierProvider,
      Provider stringsProvider) {
    return new VacsPresenterFactory(module, fragmentProvider, routerProvider, courierProvider, stringsProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so a caller never receives a null view
   * model from here.
   */
  public static VacsViewModel provideVacsPresenter(VacsPresentationModule module,
      VacsFragment fragment, Router router, CourierProvider courierProvider, Strings strings) {
    return Preconditions.checkNotNull(module.createViewModel(fragment, router, courierProvider, strings));
  }

  @Override
  public VacsViewModel get() {
    // Every provider is asked again on each call and nothing is cached here; each must yield the
    // type its cast expects or the call fails with ClassCastException.
    return provideVacsPresenter(module, (VacsFragment) fragmentProvider.get(), (Router) routerProvider.get(), (CourierProvider) courierProvider.get(), (Strings) stringsProvider.get());
  }
}
