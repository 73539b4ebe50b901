/*
 * Supplies the Moxy view state for the add-contract-point presenter, returning a new
 * AddContractPointViewState on every call.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddContractPointPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddContractPointViewState()
}
