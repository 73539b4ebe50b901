/*
 * Builds the video onboarding screen presenter. get() reads the fragment and the parent
 * OnboardingPresenter from their providers, casts both, and passes them with the module through
 * the static proxy. The parent has the type that VideoScreenOnboardingPresenterFactory returns.
 */
package com.zenberel.delivery.ui.onboarding.video;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingVideoScreenPresenterFactory implements Factory {
  private final OnboardingVideoModule module;

  private final Provider fragmentProvider;

  /**
   * Raw Provider; its value must be an OnboardingPresenter, or the cast in get() throws
   * ClassCastException.
   */
  private final Provider presenterProvider;

  public OnboardingVideoScreenPresenterFactory(
      OnboardingVideoModule module, Provider fragmentProvider, Provider presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnboardingVideoScreenPresenter get() {
    return provideVideoScreenPresenter(
        module,
        (OnboardingVideoScreenFragment) fragmentProvider.get(),
        (OnboardingPresenter) presenterProvider.get());
  }

  public static OnboardingVideoScreenPresenterFactory create(
      OnboardingVideoModule module,
      Provider fragmentProvider,
      Provider presenterProvider) {
    return new OnboardingVideoScreenPresenterFactory(module, fragmentProvider, presenterProvider);
  }

  /**
   * Proxies {@link OnboardingVideoModule#provideOnboardingVideoScreenPresenter(OnboardingVideoScreenFragment,
   * OnboardingPresenter)}.
   */
  public static OnboardingVideoScreenPresenter provideVideoScreenPresenter(
      OnboardingVideoModule instance, OnboardingVideoScreenFragment fragment, OnboardingPresenter parent) {
    // Rejects a null presenter from the module with NullPointerException, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideOnboardingVideoScreenPresenter(fragment, parent));
  }
}
