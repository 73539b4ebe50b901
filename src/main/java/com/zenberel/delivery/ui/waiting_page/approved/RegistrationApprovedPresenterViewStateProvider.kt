package com.zenberel.delivery.ui.waiting_page.approved

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
internal open class `RegistrationApprovedPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Each call returns a new view state, so no state is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationApprovedViewState()
    }
}
