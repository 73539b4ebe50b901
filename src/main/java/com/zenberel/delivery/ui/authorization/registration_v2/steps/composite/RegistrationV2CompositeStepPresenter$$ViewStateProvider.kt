/*
 * Gives Moxy a new RegistrationV2CompositeStepViewState whenever the composite step presenter
 * needs its view state.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2CompositeStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2CompositeStepViewState()
    }
}
