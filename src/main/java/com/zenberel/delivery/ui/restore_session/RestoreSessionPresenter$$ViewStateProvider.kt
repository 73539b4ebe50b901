/*
 * Supplies Moxy with a new RestoreSessionViewState to hold commands for RestoreSessionPresenter's
 * views.
 */
package com.zenberel.delivery.ui.restore_session

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RestoreSessionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RestoreSessionViewState()
}
