/*
 * Supplies Moxy with a fresh SelectLanguageFlowViewState whenever this presenter's view state is
 * requested.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SelectLanguageFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelectLanguageFlowViewState()
}
