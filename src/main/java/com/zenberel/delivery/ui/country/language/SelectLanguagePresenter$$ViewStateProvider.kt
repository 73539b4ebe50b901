/*
 * Gives the moxy framework a new SelectLanguageViewState each time it asks for this presenter's
 * view state.
 */
package com.zenberel.delivery.ui.country.language

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SelectLanguagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SelectLanguageViewState()
    }
}
