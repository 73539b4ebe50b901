/*
 * Gives Moxy a new AddContractPointFlowViewState each time one is requested for the flow
 * presenter.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddContractPointFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddContractPointFlowViewState()
    }
}
