package ru.mibetec.ui.return_options

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new EvvoToViewState for this presenter's viewState (Moxy finds this class by its name).
 */
class `EvvoToPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return EvvoToViewState()
    }
}
