/*
 * Tells Moxy to use a new TimeslotsTagInfoViewState as the view state of the tag-info presenter.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimeslotsTagInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TimeslotsTagInfoViewState()
}
