/*
 * Gives Moxy the view state for RegistrationV2VirtualFieldPresenter, and each getViewState call
 * returns a new RegistrationV2VirtualFieldViewState instead of a shared one.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2VirtualFieldPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2VirtualFieldViewState()
    }
}
