package com.zenberel.delivery.ui.timeslots.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a TimeslotsFlowViewState for this presenter.
 */
class `TimeslotsFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotsFlowViewState()
    }
}
