/*
 * A navigation screen that opens the timeslot list fragment for one date.
 */
package com.zenberel.delivery.ui.timeslots.list

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import dates.ApiDateFormatter
import org.joda.time.LocalDate

class TimeslotsListScreen(private val date: LocalDate) : FragmentScreen {
    /**
     * Appending the formatted date gives screens for different days distinct keys.
     */
    override val screenKey: String
        get() = "TimeslotsListScreen" + ApiDateFormatter.format(date)

    override fun createFragment(factory: FragmentFactory) = TimeslotsListFragment.newInstance(date)
}
