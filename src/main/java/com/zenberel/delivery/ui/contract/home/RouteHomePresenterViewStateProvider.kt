/*
 * Supplies Moxy with a fresh RouteHomeViewState each time one is requested.
 */
package com.zenberel.delivery.ui.contract.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RouteHomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RouteHomeViewState()
    }
}
