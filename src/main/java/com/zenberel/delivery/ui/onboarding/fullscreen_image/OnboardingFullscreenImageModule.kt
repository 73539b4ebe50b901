/*
 * Builds the image screen presenter from the fragment's screen and the presenter of its parent
 * OnboardingDialogFragment, so both screen types share one onboarding presenter.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import ru.mibetec.base.di.RouterResolver

class OnboardingFullscreenImageModule: RouterResolver() {

    fun providePresenter(
        onboardingFullscreenImageFragment: OnboardingFullscreenImageFragment,
        onboardingPresenter: OnboardingPresenter): OnboardingFullscreenImagePresenter {
        return OnboardingFullscreenImagePresenter(onboardingFullscreenImageFragment.onboardingScreen, onboardingPresenter)
    }

    fun provideParentPresenter(fragment: OnboardingFullscreenImageFragment): OnboardingPresenter {
        // Needs the fragment to be a child of an OnboardingDialogFragment; otherwise
        // requireParentFragment or the cast throws.
        return (fragment.requireParentFragment() as OnboardingDialogFragment).presenter
    }
}
