/*
 * Supplies Moxy with a new WaitingForApprovalViewState each time getViewState is called.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WaitingForApprovalPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = WaitingForApprovalViewState()
}
