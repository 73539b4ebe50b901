/*
 * Moxy looks this provider up from the presenter's class name, and each call builds a new calendar
 * view state.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a TimeslotsCalendarViewState for this presenter.
 */
class `TimeslotsCalendarPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotsCalendarViewState()
    }
}
