/*
 * Wraps a TimeslotDetailsArg as a Cicerone FragmentScreen, building the fragment through
 * newInstance and ignoring the FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.timeslots.details

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TimeslotDetailsScreen(private val arg: TimeslotDetailsArg) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TimeslotDetailsFragment {
        return TimeslotDetailsFragment.newInstance(arg)
    }
}
