/*
 * Supplies a new RegistrationV2TransportTypeViewState each time one is requested for this
 * presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2TransportTypePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationV2TransportTypeViewState()
    }

}
