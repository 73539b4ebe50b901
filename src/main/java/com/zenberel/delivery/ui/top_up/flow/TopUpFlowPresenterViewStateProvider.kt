package com.zenberel.delivery.ui.top_up.flow

import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2ViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by class name, and each call returns a fresh view state.
 */
class `TopUpFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2ViewState()
    }
}
