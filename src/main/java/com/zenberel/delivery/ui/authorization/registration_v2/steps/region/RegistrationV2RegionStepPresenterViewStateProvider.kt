/*
 * Gives Moxy a new RegionStepViewState each time it asks for this presenter's view state.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationV2RegionStepPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> =
    RegionStepViewState()
}
