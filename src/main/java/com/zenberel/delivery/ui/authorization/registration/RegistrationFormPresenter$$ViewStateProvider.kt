package com.zenberel.delivery.ui.authorization.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationFormPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Returns a new view state on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationFormViewState()
}
