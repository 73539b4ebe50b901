/*
 * Builds the fullscreen image screen presenter from the module, the fragment and a parent
 * OnboardingPresenter, the same type FullscreenImageOnboardingPresenterFactory returns. Each get()
 * call reads both providers afresh, casts their values and goes through the static proxy, so
 * nothing is cached here.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingFullscreenImagePresenterFactory implements Factory {
  private final OnboardingFullscreenImageModule module;

  private final Provider fragmentProvider;

  /**
   * Supplies the parent presenter; get() casts its value to OnboardingPresenter.
   */
  private final Provider presenterProvider;

  public OnboardingFullscreenImagePresenterFactory(
      OnboardingFullscreenImageModule module, Provider fragmentProvider, Provider presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnboardingFullscreenImagePresenter get() {
    // The fragment provider is read before the presenter provider, because Java evaluates
    // arguments left to right.
    return provideFullscreenImagePresenter(
        module,
        (OnboardingFullscreenImageFragment) fragmentProvider.get(),
        (OnboardingPresenter) presenterProvider.get());
  }

  public static OnboardingFullscreenImagePresenterFactory create(
      OnboardingFullscreenImageModule module,
      Provider fragmentProvider,
      Provider presenterProvider) {
    return new OnboardingFullscreenImagePresenterFactory(
        module, fragmentProvider, presenterProvider);
  }

  /**
   * Proxies {@link OnboardingFullscreenImageModule#providePresenter(OnboardingFullscreenImageFragment,
   * OnboardingPresenter)}.
   */
  public static OnboardingFullscreenImagePresenter provideFullscreenImagePresenter(
      OnboardingFullscreenImageModule instance,
      OnboardingFullscreenImageFragment fragment,
      OnboardingPresenter parent) {
    // A null result from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, parent));
  }
}
