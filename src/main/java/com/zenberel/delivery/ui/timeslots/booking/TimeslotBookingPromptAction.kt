/*
 * Callable that asks the fragment's presenter to book the timeslot.
 */
package com.zenberel.delivery.ui.timeslots.booking

class TimeslotBookingPromptAction(
    private val fragment: TimeslotBookingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.bookTimeslot()
    }
}
