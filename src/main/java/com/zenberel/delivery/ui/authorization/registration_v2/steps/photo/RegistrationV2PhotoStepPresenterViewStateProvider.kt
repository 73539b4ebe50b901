package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2PhotoStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a new view state on every call, so no instance is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2PhotoStepViewState()
    }
}
