package com.zenberel.delivery.ui.orders.available.cluster_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Every call to getViewState returns a new AvailableClusterOrdersListViewState instance.
 */
class `AvailableClusterOrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AvailableClusterOrdersListViewState()
    }
}
