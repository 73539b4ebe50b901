/*
 * Supplies CheckInParameters for package verification by pulling the fragment from a provider and
 * asking PackageVerificationPresentationModule.provideParameters for them. Static create and
 * provideParameters let generated code use it without an instance.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification;

import com.zenberel.delivery.ui.order_checkin.CheckInParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageVerificationParametersFactory implements Factory {
  private final PackageVerificationPresentationModule module;

  private final Provider fragmentProvider;

  public PackageVerificationParametersFactory(PackageVerificationPresentationModule module,
      Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static PackageVerificationParametersFactory create(
      PackageVerificationPresentationModule module, Provider fragmentProvider) {
    return new PackageVerificationParametersFactory(module, fragmentProvider);
  }

  public static CheckInParameters provideParameters(PackageVerificationPresentationModule module,
      PackageVerificationFragment fragment) {
    // checkNotNull rejects a null result from the module with NullPointerException rather than
    // injecting it.
    return Preconditions.checkNotNull(module.provideParameters(fragment));
  }

  @Override
  public CheckInParameters get() {
    // The raw provider's value is cast to PackageVerificationFragment; each call asks the module
    // anew.
    return provideParameters(module, (PackageVerificationFragment) fragmentProvider.get());
  }
}
