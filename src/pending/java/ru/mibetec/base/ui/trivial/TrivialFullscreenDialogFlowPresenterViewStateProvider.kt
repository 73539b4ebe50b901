/*
 * Supplies Moxy with a new DelayedCheckInView as the view state for
 * TrivialFullscreenDialogFlowPresenter.
 */
package ru.mibetec.base.ui.trivial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TrivialFullscreenDialogFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DelayedCheckInView()
    }
}
