/*
 * Supplies Moxy with a new AvailableOrdersListViewState each time the presenter's view state is
 * requested.
 */
package com.zenberel.delivery.ui.orders.available.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AvailableOrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AvailableOrdersListViewState()
    }
}
