/*
 * Whenever getViewState is called, a new TimeslotBookingViewState is created and returned as the
 * MvpViewState Moxy uses.
 */
package com.zenberel.delivery.ui.timeslots.booking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotBookingPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        val viewState =
            TimeslotBookingViewState()
        return viewState
    }
}
