/*
 * Hands Moxy the view state object for SelectCountryListPresenter, creating a new
 * SelectCountryListViewState on every call.
 */
package com.zenberel.delivery.ui.country.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SelectCountryListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelectCountryListViewState()
}
