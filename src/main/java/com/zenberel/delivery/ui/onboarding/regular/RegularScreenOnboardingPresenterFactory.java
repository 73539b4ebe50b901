/*
 * Builds the parent OnboardingPresenter for the regular onboarding screen from the module and the
 * fragment. get() reads and casts the fragment on every call. The static proxy then calls the
 * module's providePresenter and throws NullPointerException on a null result.
 */
package com.zenberel.delivery.ui.onboarding.regular;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegularScreenOnboardingPresenterFactory implements Factory {
  private final OnboardingRegularScreenModule module;

  private final Provider fragmentProvider;

  public RegularScreenOnboardingPresenterFactory(
      OnboardingRegularScreenModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OnboardingPresenter get() {
    return provideOnboardingPresenter(
        module, (OnboardingRegularScreenFragment) fragmentProvider.get());
  }

  /**
   * Only stores the module and the provider; nothing is resolved until get() is called.
   */
  public static RegularScreenOnboardingPresenterFactory create(
      OnboardingRegularScreenModule module,
      Provider fragmentProvider) {
    return new RegularScreenOnboardingPresenterFactory(module, fragmentProvider);
  }

  /** Proxies {@link OnboardingRegularScreenModule#providePresenter(OnboardingRegularScreenFragment)}. */
  public static OnboardingPresenter provideOnboardingPresenter(
      OnboardingRegularScreenModule instance, OnboardingRegularScreenFragment fragment) {
    return Preconditions.checkNotNull(instance.providePresenter(fragment));
  }
}
