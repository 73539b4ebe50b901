package com.zenberel.delivery.ui.orders.available.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Every call to getViewState returns a new AvailableOrdersMapViewState instance.
 */
class `AvailableOrdersMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AvailableOrdersMapViewState()
    }
}
