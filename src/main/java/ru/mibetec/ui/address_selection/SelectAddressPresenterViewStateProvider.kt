package ru.mibetec.ui.address_selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with a new AddressSelectionViewState for this presenter's viewState (Moxy finds this class by its name).
 */
class `SelectAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddressSelectionViewState()
    }
}
