package com.zenberel.delivery.ui.migration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MigrationPopupPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Returns a new view state on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MigrationPopupViewState()
}
