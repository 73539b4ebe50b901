package com.zenberel.delivery.ui.timeslots.calendar

import androidx.fragment.app.FragmentFactory
import b5.d_2

class TimeslotsCalendarScreen : d_2 {
    override fun a(factory: FragmentFactory): TimeslotsCalendarFragment {
        return TimeslotsCalendarFragment()
    }

    /**
     * The same fixed key for every instance of this screen.
     */
    override fun d(): String {
        return "TimeslotsCalendarScreen"
    }
}
