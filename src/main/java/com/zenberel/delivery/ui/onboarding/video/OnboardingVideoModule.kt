/*
 * Dagger module that builds the video onboarding screen's presenter from its fragment, pairing the
 * fragment's onboardingScreen with the OnboardingPresenter shared by the parent dialog.
 */
package com.zenberel.delivery.ui.onboarding.video

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import dagger.Module
import dagger.Provides
import ru.mibetec.base.di.RouterResolver

@Module
internal class OnboardingVideoModule : RouterResolver() {

    @Provides
    fun provideOnboardingVideoScreenPresenter(
        fragment: OnboardingVideoScreenFragment,
        presenter: OnboardingPresenter
    ): OnboardingVideoScreenPresenter {

        return OnboardingVideoScreenPresenter(fragment.onboardingScreen, presenter)
    }

    @Provides
    fun provideOnboardingPresenter(fragment: OnboardingVideoScreenFragment): OnboardingPresenter {
        // The fragment must be a child of OnboardingDialogFragment, because any other parent, or
        // no parent, makes this cast throw.
        return (fragment.parentFragment as OnboardingDialogFragment).presenter
    }

}
