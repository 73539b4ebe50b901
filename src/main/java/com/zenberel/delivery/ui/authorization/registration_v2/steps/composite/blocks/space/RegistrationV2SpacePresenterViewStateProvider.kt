package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy asks this provider for the view state the presenter sends commands through.
 */
open class `RegistrationV2SpacePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2SpaceViewState()
    }
}
