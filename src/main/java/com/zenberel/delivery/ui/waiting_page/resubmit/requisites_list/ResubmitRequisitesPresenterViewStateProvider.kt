/*
 * Hands Moxy a new ResubmitRequisitesViewState on every request for the presenter's view state.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ResubmitRequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ResubmitRequisitesViewState()
    }
}
