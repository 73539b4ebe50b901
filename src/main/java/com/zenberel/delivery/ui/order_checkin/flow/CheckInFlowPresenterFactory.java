/*
 * Produces CheckInFlowPresenter instances for the check-in flow. get() reads the fragment, order
 * data source, package verification provider and strings from four providers and passes them to
 * CheckInFlowPresentationModule.createPresenter. The static create and provideInstance let
 * generated code build the factory or a presenter without keeping an instance.
 */
package com.zenberel.delivery.ui.order_checkin.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.package_verification.PackageVerificationProvider;

public final class CheckInFlowPresenterFactory implements Factory {
  private final CheckInFlowPresentationModule module;

  /**
   * The providers are raw, so get() casts each result. A binding of the wrong type fails with
   * ClassCastException only when get() runs.
   */
  private final Provider fragmentProvider;

  private final Provider orderProvider;

  private final Provider verificationProvider;

  private final Provider stringsProvider;

  public CheckInFlowPresenterFactory(CheckInFlowPresentationModule module,
      Provider fragmentProvider, Provider orderProvider,
      Provider verificationProvider, Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderProvider = orderProvider;
    this.verificationProvider = verificationProvider;
    this.stringsProvider = stringsProvider;
  }

  public static CheckInFlowPresenterFactory create(CheckInFlowPresentationModule module,
      Provider fragmentProvider, Provider orderProvider,
      Provider verificationProvider, Provider stringsProvider) {
    return new CheckInFlowPresenterFactory(module, fragmentProvider, orderProvider, verificationProvider, stringsProvider);
  }

  public static CheckInFlowPresenter provideInstance(CheckInFlowPresentationModule module,
      CheckInFlowFragment fragment, OrderDataSource orderDataSource,
      PackageVerificationProvider packageVerificationProvider, Strings strings) {
    // If the module returns null, checkNotNull throws NullPointerException instead of handing null
    // to the injection site.
    return Preconditions.checkNotNull(module.createPresenter(fragment, orderDataSource, packageVerificationProvider, strings));
  }

  @Override
  public CheckInFlowPresenter get() {
    // Nothing is cached: each call re-reads all four providers and asks the module again.
    return provideInstance(module, (CheckInFlowFragment) fragmentProvider.get(), (OrderDataSource) orderProvider.get(), (PackageVerificationProvider) verificationProvider.get(), (Strings) stringsProvider.get());
  }
}
