/*
 * Dagger factory that creates an OnboardingPresenter on each get call. It fetches the dialog
 * fragment and an OnboardingProvider2 from its two providers and passes them to the module's
 * onboardingPresenter method.
 */
package com.zenberel.delivery.ui.onboarding;

import com.zenberel.delivery.model.onboarding.OnboardingProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
	private final OnboardingPresentationModule presentationModule;
	/**
	 * The providers are raw; get casts their results, so a mismatched binding fails with
	 * ClassCastException only when get runs.
	 */
	private final Provider fragmentProvider;
	private final Provider interactorProvider;

	public OnboardingPresenterFactory(OnboardingPresentationModule presentationModule,
			Provider fragmentProvider, Provider interactorProvider) {
		this.presentationModule = presentationModule;
		this.fragmentProvider = fragmentProvider;
		this.interactorProvider = interactorProvider;
	}

	@Override
	public OnboardingPresenter get() {
		return provideOnboardingPresenter(presentationModule,
				(OnboardingDialogFragment) fragmentProvider.get(),
				(OnboardingProvider2) interactorProvider.get());
	}

	public static OnboardingPresenterFactory create(OnboardingPresentationModule presentationModule,
			Provider fragmentProvider, Provider interactorProvider) {
		return new OnboardingPresenterFactory(presentationModule, fragmentProvider,
				interactorProvider);
	}

	public static OnboardingPresenter provideOnboardingPresenter(
			OnboardingPresentationModule instance, OnboardingDialogFragment fragment,
			OnboardingProvider2 interactor) {
		// A null result from the module raises NullPointerException through checkNotNull instead
		// of being returned.
		return Preconditions.checkNotNull(instance.onboardingPresenter(fragment, interactor));
	}
}
