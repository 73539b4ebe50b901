/*
 * Supplies the Moxy framework with a fresh CheckInTypeViewState whenever it asks for this
 * presenter's view state.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CheckInTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CheckInTypeViewState()
}
