package com.zenberel.delivery.ui.timeslots.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a TimeslotsListViewState for this presenter.
 */
class `TimeslotsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotsListViewState()
    }
}
