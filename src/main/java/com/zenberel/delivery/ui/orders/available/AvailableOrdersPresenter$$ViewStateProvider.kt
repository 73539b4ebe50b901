package com.zenberel.delivery.ui.orders.available

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Every call to getViewState returns a new AvailableOrdersViewState instance.
 */
class `AvailableOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AvailableOrdersViewState()
    }
}
