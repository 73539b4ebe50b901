/*
 * Supplies Moxy with a new GoodsAndServicesTaxFormViewState whenever this presenter's view state
 * is requested.
 */
package com.zenberel.delivery.ui.profile.gst.form

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal class `GoodsAndServicesTaxFormPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = GoodsAndServicesTaxFormViewState()
}
