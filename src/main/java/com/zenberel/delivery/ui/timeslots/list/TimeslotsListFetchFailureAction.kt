/*
 * When invoked, asks the given fragment's presenter to refresh.
 */
package com.zenberel.delivery.ui.timeslots.list

private class TimeslotsListFetchFailureAction(
    private val fragment: TimeslotsListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.refresh()
    }
}
