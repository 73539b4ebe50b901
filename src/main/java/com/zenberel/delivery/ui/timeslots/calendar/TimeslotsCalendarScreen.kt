/*
 * A Cicerone screen that creates a new TimeslotsCalendarFragment on each call, ignoring the given
 * FragmentFactory, under one fixed screen key.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TimeslotsCalendarScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): TimeslotsCalendarFragment {
        return TimeslotsCalendarFragment()
    }

    override val screenKey: String get() {
        return "TimeslotsCalendarScreen"
    }
}
