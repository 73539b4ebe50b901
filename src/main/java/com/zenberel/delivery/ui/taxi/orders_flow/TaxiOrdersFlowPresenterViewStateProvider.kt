/*
 * Gives Moxy a new TaxiOrdersFlowViewState each time a view state is requested for the presenter.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxiOrdersFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxiOrdersFlowViewState()
}
