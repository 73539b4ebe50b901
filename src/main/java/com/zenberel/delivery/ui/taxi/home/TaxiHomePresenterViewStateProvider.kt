package com.zenberel.delivery.ui.taxi.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by its name
class `TaxiHomePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = TaxiHomeViewState()
}
