package com.zenberel.delivery.ui.country.root

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectCountryRootPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Returns a new view state on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SelectCountryRootViewState()
}
