package com.zenberel.delivery.ui.order_checkin.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by class name, and each call returns a fresh view state.
 */
class `CheckInFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckInFlowViewState()
    }
}
