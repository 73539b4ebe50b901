package com.zenberel.delivery.ui.timeslots.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy lookup class; each call returns a new TimeslotsFilterViewState.
 */
class `TimeslotsFilterPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        val viewState =
            TimeslotsFilterViewState()
        return viewState
    }
}
