/*
 * Gives Moxy a fresh OnboardingVideoScreenViewState for each OnboardingVideoScreenPresenter.
 */
package com.zenberel.delivery.ui.onboarding.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OnboardingVideoScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingVideoScreenViewState()
    }
}
