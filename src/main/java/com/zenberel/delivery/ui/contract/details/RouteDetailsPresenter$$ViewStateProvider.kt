/*
 * Supplies Moxy with a new ContractDetailsViewState each time a view state is requested.
 */
package com.zenberel.delivery.ui.contract.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RouteDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ContractDetailsViewState()
}
