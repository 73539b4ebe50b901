/*
 * Gives Moxy a new CheckinIssuesViewState for CheckInIssuesPresenter on each getViewState call.
 */
package ru.mibetec.ui.checkin_issues

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckInIssuesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckinIssuesViewState()
    }
}
