/*
 * Navigation screen that opens the filter fragment for one date; the passed FragmentFactory is not
 * used.
 */
package com.zenberel.delivery.ui.timeslots.filter

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.joda.time.LocalDate

class TimeslotsFilterScreen(private val date: LocalDate) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TimeslotsFilterFragment =
        TimeslotsFilterFragment.create(date)
}
