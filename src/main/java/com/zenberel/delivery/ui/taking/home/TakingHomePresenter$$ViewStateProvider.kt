/*
 * Supplies Moxy with a new TakingHomeViewState for this presenter's view commands.
 */
package com.zenberel.delivery.ui.taking.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TakingHomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TakingHomeViewState()
    }
}
