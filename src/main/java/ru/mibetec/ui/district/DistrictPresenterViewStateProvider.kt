/*
 * Returns a new DistrictViewState each time Moxy asks for the DistrictPresenter view state.
 */
package ru.mibetec.ui.district

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DistrictPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DistrictViewState()
}
