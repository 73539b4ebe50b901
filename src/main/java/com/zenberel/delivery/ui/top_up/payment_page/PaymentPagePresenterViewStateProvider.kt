package com.zenberel.delivery.ui.top_up.payment_page

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by class name, and each call returns a fresh view state.
 */
class `PaymentPagePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentPageViewState()
    }
}
