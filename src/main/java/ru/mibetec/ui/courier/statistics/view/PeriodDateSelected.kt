/*
 * Turns a date the user picks into a PeriodSelected message for the store, with a period of fixed
 * length starting on that specific date.
 */
package ru.mibetec.ui.courier.statistics.view

import org.joda.time.LocalDate
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.ui.courier.statistics.store.GalviVexStore
import ru.mibetec.ui.courier.statistics.store.GalviVexStore.StatisticsMessage

internal class PeriodDateSelected(
    private val store: GalviVexStore,
    private val periodLength: GalviVexPeriod.Length
) : Function1<LocalDate, Unit> {
    /**
     * The length comes from the constructor, so only the start date changes between calls.
     */
    override operator fun invoke(date: LocalDate) {
        store.dispatch(
            StatisticsMessage.PeriodSelected(
                GalviVexPeriod(periodLength, GalviVexPeriod.PeriodStart.Specific(date))
            )
        )
    }
}
