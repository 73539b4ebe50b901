/*
 * Supplies Moxy with a new RegionListView as the view state for TrivialFlowPresenter.
 */
package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TrivialFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegionListView()
    }
}
