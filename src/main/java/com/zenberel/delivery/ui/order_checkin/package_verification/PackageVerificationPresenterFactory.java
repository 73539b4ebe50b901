/*
 * Builds PackageVerificationPresenter instances. get() gathers the fragment, CheckInParameters,
 * strings and package verification provider from four providers and hands them to
 * PackageVerificationPresentationModule.providePresenter. Static create and provideInstance let
 * generated code build the factory or a presenter directly.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification;

import com.zenberel.delivery.ui.order_checkin.CheckInParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.package_verification.PackageVerificationProvider;

public final class PackageVerificationPresenterFactory implements Factory {
  private final PackageVerificationPresentationModule module;

  private final Provider fragmentProvider;

  /**
   * Supplies CheckInParameters, the same type PackageVerificationParametersFactory produces from
   * the fragment.
   */
  private final Provider parametersProvider;

  private final Provider stringsProvider;

  private final Provider verificationProvider;

  /**
   * Argument order (fragment, parameters, strings, verification) must match what create and get()
   * expect. Swapping two raw providers still compiles but fails with ClassCastException when get()
   * casts.
   */
  public PackageVerificationPresenterFactory(PackageVerificationPresentationModule module,
      Provider fragmentProvider, Provider parametersProvider,
      Provider stringsProvider, Provider verificationProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.parametersProvider = parametersProvider;
    this.stringsProvider = stringsProvider;
    this.verificationProvider = verificationProvider;
  }

  public static PackageVerificationPresenterFactory create(
      PackageVerificationPresentationModule module, Provider fragmentProvider,
      Provider parametersProvider, Provider stringsProvider,
      Provider verificationProvider) {
    return new PackageVerificationPresenterFactory(module, fragmentProvider, parametersProvider, stringsProvider, verificationProvider);
  }

  public static PackageVerificationPresenter provideInstance(
      PackageVerificationPresentationModule module, PackageVerificationFragment fragment,
      CheckInParameters checkInParameters, Strings strings,
      PackageVerificationProvider packageVerificationProvider) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.providePresenter(fragment, checkInParameters, strings, packageVerificationProvider));
  }

  @Override
  public PackageVerificationPresenter get() {
    // Nothing is cached; each call re-reads all four providers.
    return provideInstance(module, (PackageVerificationFragment) fragmentProvider.get(), (CheckInParameters) parametersProvider.get(), (Strings) stringsProvider.get(), (PackageVerificationProvider) verificationProvider.get());
  }
}
