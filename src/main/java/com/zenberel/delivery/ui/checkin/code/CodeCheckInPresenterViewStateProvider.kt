package com.zenberel.delivery.ui.checkin.code

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CodeCheckInPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new CheckinCodeViewState on every call rather than a shared one.
     */
    override fun getViewState(): MvpViewState<out MvpView?>? {
        return CheckinCodeViewState()
    }
}
