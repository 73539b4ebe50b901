package com.zenberel.delivery.ui.orders.available.booking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Every call to getViewState returns a new SingleTapBookingViewState instance.
 */
class `SingleTapBookingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SingleTapBookingViewState()
    }
}
