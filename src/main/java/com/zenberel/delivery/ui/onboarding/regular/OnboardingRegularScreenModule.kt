/*
 * Builds this screen's presenter from two sources: the enclosing dialog's OnboardingPresenter and
 * the fragment's own screen.
 */
package com.zenberel.delivery.ui.onboarding.regular

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import ru.mibetec.base.di.RouterResolver

class OnboardingRegularScreenModule : RouterResolver() {

    fun providePresenter(fragment: OnboardingRegularScreenFragment): OnboardingPresenter {
        // The fragment must sit inside an OnboardingDialogFragment, or the cast throws;
        // requireParentFragment throws if there is no parent at all.
        return (fragment.requireParentFragment() as OnboardingDialogFragment).presenter
    }

    fun provideRegularScreenPresenter(
        onboardingRegularScreenFragment: OnboardingRegularScreenFragment,
        onboardingPresenter: OnboardingPresenter
    ): OnboardingRegularScreenPresenter = OnboardingRegularScreenPresenter(
        onboardingRegularScreenFragment.onboardingScreen,
        onboardingPresenter
    )
}
