package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy asks this provider for the view state the presenter sends commands through.
 */
open class `RegistrationV2TextFieldPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2TextFieldViewState()
    }
}
