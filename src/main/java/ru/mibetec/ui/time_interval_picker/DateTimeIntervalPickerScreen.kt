/*
 * Describes a bottom-panel flow screen whose root is the date-time interval picker fragment, built
 * from the given default start, default end and selection callback.
 */
package ru.mibetec.ui.time_interval_picker

import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.Date
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen

class DateTimeIntervalPickerScreen(
    private val defaultStart: Date?,
    private val defaultEnd: Date?,
    private val onDateSelected: (start: Date?, end: Date) -> Unit
) : TrivialBottomPanelFlowScreen() {

    override fun createRootFragmentScreen(): FragmentScreen {
        // The lambda creates a new fragment each time it runs.
        return FragmentScreen {
            DateTimeIntervalPickerFragment.newInstance(
                defaultStart,
                defaultEnd,
                onDateSelected
            )
        }
    }
}
