/*
 * Supplies the Moxy framework with an ActiveOrdersListViewState instance for
 * ActiveOrdersListPresenter.
 */
package com.zenberel.delivery.ui.orders.active

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ActiveOrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ActiveOrdersListViewState()
    }
}
