/*
 * Gives Moxy the view state for this presenter, returning a new TimeslotRepeatBookingViewState on
 * each call.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotRepeatBookingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotRepeatBookingViewState()
    }
}
