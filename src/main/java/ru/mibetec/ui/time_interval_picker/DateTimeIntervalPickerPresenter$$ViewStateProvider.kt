/*
 * Supplies Moxy with a new DateTimeIntervalPickerViewState whenever it asks for this presenter's
 * view state.
 */
package ru.mibetec.ui.time_interval_picker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DateTimeIntervalPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DateTimeIntervalPickerViewState()
    }
}
