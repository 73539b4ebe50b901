/*
 * Hands moxy a new OnboardingRegularScreenViewState each time a view state is requested.
 */
package com.zenberel.delivery.ui.onboarding.regular

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OnboardingRegularScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingRegularScreenViewState()
    }
}
