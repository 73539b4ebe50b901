/*
 * Moxy view-state provider that gives VerifyPresenter a new VerifyViewState on each call.
 */
package com.zenberel.delivery.ui.authorization.verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `VerifyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return VerifyViewState()
    }
}
