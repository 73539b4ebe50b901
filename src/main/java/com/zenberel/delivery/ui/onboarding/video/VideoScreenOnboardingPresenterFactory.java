/*
 * Builds the parent OnboardingPresenter for the video onboarding screen. get() reads and casts the
 * fragment on each call, and the static proxy passes it to the module's
 * provideOnboardingPresenter, throwing NullPointerException if that returns null.
 */
package com.zenberel.delivery.ui.onboarding.video;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoScreenOnboardingPresenterFactory implements Factory {
  private final OnboardingVideoModule module;

  /**
   * Raw Provider; a value that is not an OnboardingVideoScreenFragment makes the cast in get()
   * throw ClassCastException.
   */
  private final Provider fragmentProvider;

  public VideoScreenOnboardingPresenterFactory(
      OnboardingVideoModule module, Provider fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OnboardingPresenter get() {
    return provideOnboardingPresenter(module, (OnboardingVideoScreenFragment) fragmentProvider.get());
  }

  public static VideoScreenOnboardingPresenterFactory create(
      OnboardingVideoModule module, Provider fragmentProvider) {
    return new VideoScreenOnboardingPresenterFactory(module, fragmentProvider);
  }

  /** Proxies {@link OnboardingVideoModule#provideOnboardingPresenter(OnboardingVideoScreenFragment)}. */
  public static OnboardingPresenter provideOnboardingPresenter(
      OnboardingVideoModule instance, OnboardingVideoScreenFragment fragment) {
    return Preconditions.checkNotNull(instance.provideOnboardingPresenter(fragment));
  }
}
