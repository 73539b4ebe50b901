package com.zenberel.delivery.ui.authorization.number

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NumberPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Returns a new view state on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = NumberViewState()
}
