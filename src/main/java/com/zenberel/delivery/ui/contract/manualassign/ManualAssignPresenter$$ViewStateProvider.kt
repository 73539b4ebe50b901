package com.zenberel.delivery.ui.contract.manualassign

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new ManualAssignViewState for each presenter that asks.
 */
open class `ManualAssignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ManualAssignViewState()
}
