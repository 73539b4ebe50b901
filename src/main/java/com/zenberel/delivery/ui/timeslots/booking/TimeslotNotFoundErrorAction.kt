/*
 * Callable that tells the fragment's presenter to go back.
 */
package com.zenberel.delivery.ui.timeslots.booking

class TimeslotNotFoundErrorAction(
    private val fragment: TimeslotBookingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.goBack()
    }
}
