/*
 * Supplies Moxy with a new EditOrderViewState on each request for the presenter's view state.
 */
package ru.mibetec.ui.edit_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `EditOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = EditOrderViewState()
}
