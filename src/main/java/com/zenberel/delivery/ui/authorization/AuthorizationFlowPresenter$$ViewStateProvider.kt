/*
 * Supplies Moxy with a fresh AuthorizationFlowViewState for the authorization flow presenter.
 */
package com.zenberel.delivery.ui.authorization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthorizationFlowPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AuthorizationFlowViewState()
}
