/*
 * Builds the parent OnboardingPresenter for the fullscreen image screen. get() fetches the
 * fragment from its provider, casts it, and hands it with the module to the static provide method,
 * which calls the module and rejects a null result.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullscreenImageOnboardingPresenterFactory implements Factory {
  private final OnboardingFullscreenImageModule module;

  /**
   * Raw Provider; get() casts its value to OnboardingFullscreenImageFragment, so a value of any
   * other type throws ClassCastException.
   */
  private final Provider fragmentProvider;

  public FullscreenImageOnboardingPresenterFactory(
      OnboardingFullscreenImageModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OnboardingPresenter get() {
    return provideOnboardingPresenter(
        module, (OnboardingFullscreenImageFragment) fragmentProvider.get());
  }

  public static FullscreenImageOnboardingPresenterFactory create(
      OnboardingFullscreenImageModule module,
      Provider fragmentProvider) {
    return new FullscreenImageOnboardingPresenterFactory(module, fragmentProvider);
  }

  /** Proxies {@link OnboardingFullscreenImageModule#provideParentPresenter(OnboardingFullscreenImageFragment)}. */
  public static OnboardingPresenter provideOnboardingPresenter(
      OnboardingFullscreenImageModule instance, OnboardingFullscreenImageFragment fragment) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideParentPresenter(fragment));
  }
}
