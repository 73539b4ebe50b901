/*
 * Builds the repeat-booking presenter. It takes the booking from the fragment's lazy booking
 * property, which reads the fragment arguments, and passes the other dependencies through
 * unchanged. The fragment must therefore have been created with newInstance before createPresenter
 * is called, or reading its booking throws.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings

class TimeslotRepeatBookingPresenterFactory : RouterResolver() {

    fun createPresenter(
        fragment: TimeslotRepeatBookingFragment,
        timeslotsProvider: TimeSlotManager,
        dateTimeFormatter: DateFormatter,
        strings: Strings,
        screenFactory: TimeslotRepeatBookingScreens,
        router: Router
    ): TimeslotRepeatBookingPresenter {
        return TimeslotRepeatBookingPresenter(
            booking = fragment.booking,
            timeslotsProvider = timeslotsProvider,
            dateTimeFormatter = dateTimeFormatter,
            strings = strings,
            screenFactory = screenFactory,
            router = router
        )
    }
}
