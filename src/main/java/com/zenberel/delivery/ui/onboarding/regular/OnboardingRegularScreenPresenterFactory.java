/*
 * Builds the regular onboarding screen presenter from the module, the fragment and a parent
 * OnboardingPresenter of the type RegularScreenOnboardingPresenterFactory returns. get() reads
 * both providers on every call, casts their values and passes them to the static proxy, which
 * calls the module and rejects null.
 */
package com.zenberel.delivery.ui.onboarding.regular;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingRegularScreenPresenterFactory implements Factory {
  private final OnboardingRegularScreenModule module;

  /**
   * Raw Provider whose value must be an OnboardingRegularScreenFragment, or the cast in get()
   * throws ClassCastException.
   */
  private final Provider fragmentProvider;

  private final Provider presenterProvider;

  public OnboardingRegularScreenPresenterFactory(
      OnboardingRegularScreenModule module, Provider fragmentProvider, Provider presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnboardingRegularScreenPresenter get() {
    return provideRegularScreenPresenter(
        module,
        (OnboardingRegularScreenFragment) fragmentProvider.get(),
        (OnboardingPresenter) presenterProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only wraps the three arguments, so no provider is
   * read until get() runs.
   */
  public static OnboardingRegularScreenPresenterFactory create(
      OnboardingRegularScreenModule module,
      Provider fragmentProvider,
      Provider presenterProvider) {
    return new OnboardingRegularScreenPresenterFactory(
        module, fragmentProvider, presenterProvider);
  }

  /**
   * Proxies {@link OnboardingRegularScreenModule#provideRegularScreenPresenter(OnboardingRegularScreenFragment,
   * OnboardingPresenter)}.
   */
  public static OnboardingRegularScreenPresenter provideRegularScreenPresenter(
      OnboardingRegularScreenModule instance,
      OnboardingRegularScreenFragment fragment,
      OnboardingPresenter parent) {
    return Preconditions.checkNotNull(instance.provideRegularScreenPresenter(fragment, parent));
  }
}
