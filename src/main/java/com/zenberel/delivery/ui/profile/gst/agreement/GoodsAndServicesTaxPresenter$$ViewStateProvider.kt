/*
 * Gives Moxy a new GoodsAndServicesTaxAgreementViewState each time the presenter's view state is
 * built.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GoodsAndServicesTaxPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return GoodsAndServicesTaxAgreementViewState()
    }
}
