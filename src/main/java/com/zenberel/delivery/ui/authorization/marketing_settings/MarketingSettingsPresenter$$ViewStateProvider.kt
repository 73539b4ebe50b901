package com.zenberel.delivery.ui.authorization.marketing_settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MarketingSettingsPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Returns a new view state on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MarketingSettingsViewState()
}
