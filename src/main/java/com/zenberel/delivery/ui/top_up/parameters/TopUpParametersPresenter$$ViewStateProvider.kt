/*
 * Gives Moxy the TopUpParametersViewState that stores commands sent to TopUpParametersView for the
 * presenter.
 */
package com.zenberel.delivery.ui.top_up.parameters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TopUpParametersPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TopUpParametersViewState()

}
