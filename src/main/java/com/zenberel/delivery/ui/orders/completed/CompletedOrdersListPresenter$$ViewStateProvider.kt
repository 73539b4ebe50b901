package com.zenberel.delivery.ui.orders.completed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Every call to getViewState returns a new CompletedOrdersListViewState instance.
 */
class `CompletedOrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CompletedOrdersListViewState()
    }
}
