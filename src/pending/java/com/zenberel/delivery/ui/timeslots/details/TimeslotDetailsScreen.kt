package com.zenberel.delivery.ui.timeslots.details

import androidx.fragment.app.FragmentFactory
import navigation.ScreenContract

class TimeslotDetailsScreen(private val arg: TimeslotDetailsArg) : ScreenContract {

    /**
     * The fragment comes only from newInstance with arg; the factory is never consulted.
     */
    override fun createFragment(factory: FragmentFactory): TimeslotDetailsFragment {
        return TimeslotDetailsFragment.newInstance(arg)
    }
}
