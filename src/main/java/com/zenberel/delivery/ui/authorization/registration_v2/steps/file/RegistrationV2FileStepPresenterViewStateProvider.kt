/*
 * Gives Moxy the view state for RegistrationV2FileStepPresenter, and each getViewState call
 * returns a new RegistrationV2FileStepViewState.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2FileStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2FileStepViewState()
    }
}
