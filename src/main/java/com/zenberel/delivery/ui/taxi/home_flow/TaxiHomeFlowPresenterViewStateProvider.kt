package com.zenberel.delivery.ui.taxi.home_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by class name, and each call returns a fresh view state.
 */
class `TaxiHomeFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TaxiHomeFlowViewState()
    }
}
