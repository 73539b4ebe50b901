/*
 * Supplies the Moxy view state for this presenter by creating a new TimeslotDetailsViewState on
 * each request.
 */
package com.zenberel.delivery.ui.timeslots.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TimeslotDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TimeslotDetailsViewState()
    }
}
