/*
 * Supplies Moxy with a new TakingFlowViewState to hold commands for TakingFlowPresenter's views.
 */
package com.zenberel.delivery.ui.taking.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TakingFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TakingFlowViewState()
}
