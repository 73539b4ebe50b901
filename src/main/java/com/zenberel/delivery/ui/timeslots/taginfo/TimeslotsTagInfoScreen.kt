/*
 * Opens the day's tag info as a dialog: a bottom panel fragment hosting a screen that creates
 * TimeslotsTagInfoFragment for that day.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.joda.time.LocalDate
import ru.mibetec.base.ui.base.DialogScreen
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment

class TimeslotsTagInfoScreen(val day: LocalDate) : DialogScreen {

    override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
        // The screen is passed as a function, so the panel builds it by calling that function.
        return TrivialBottomPanelFlowFragment.newInstance(
            { FragmentScreen { TimeslotsTagInfoFragment.create(day) } }
        )
    }
}
