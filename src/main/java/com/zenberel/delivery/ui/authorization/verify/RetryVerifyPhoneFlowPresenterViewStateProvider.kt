package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.RegionListView

/**
 * Moxy asks this provider for the view state the presenter sends commands through.
 */
open class `RetryVerifyPhoneFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegionListView()
    }
}
