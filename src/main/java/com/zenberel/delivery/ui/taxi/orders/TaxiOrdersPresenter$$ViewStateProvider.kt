/*
 * Gives Moxy a new TaxiOrdersViewState for the presenter's view state.
 */
package com.zenberel.delivery.ui.taxi.orders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxiOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxiOrdersViewState()
}
