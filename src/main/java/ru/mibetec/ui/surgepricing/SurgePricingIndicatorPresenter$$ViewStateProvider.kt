package ru.mibetec.ui.surgepricing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by its name.
class `SurgePricingIndicatorPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every call returns a new view state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SurgePricingIndicatorViewState()
    }
}
