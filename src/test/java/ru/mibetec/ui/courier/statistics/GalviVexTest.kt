package ru.mibetec.ui.courier.statistics

import backend.idleMainLooperUntil
import com.zenberel.delivery.R
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.mibetec.model.courier.statistics.local.GalviVexPeriod
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState
import ru.mibetec.ui.courier.statistics.store.GalviVexViewState.ScreenState
import ru.mibetec.ui.courier.statistics.view.GalviVexFragment
import start.AppScreenTest
import start.find
import start.profileTab
import start.tapComposeText

// The statistics screen of courier 1001 shows the earnings, orders and timeslots of a period from the
// stand-in's `courier-statistics` (the courier's transactions, orders and contracts), for the period length and the day chosen, and the
// totals since registration.
class GalviVexTest : AppScreenTest() {

    private lateinit var screen: GalviVexFragment

    @Before
    fun openScreen() {
        // The PROFILE tab's statistics quick link opens the screen.
        val main = profileTab("919800000001")
        main.window.decorView.tapComposeText(app.getString(R.string.courier_info_quick_link_statistics))
        screen = main.find<GalviVexFragment>()!!
    }

    private fun tap(text: String) = screen.requireView().tapComposeText(text)

    private fun viewState() = screen.store.viewStates().value as GalviVexViewState

    /** The lines of each section of the loaded period of [length], once its statistics are shown. */
    private fun sectionsOf(length: GalviVexPeriod.Length): Map<String, List<String>> {
        idleMainLooperUntil { (viewState().periodDataByPeriodLength[length] as? ScreenState.Loaded)?.sections?.isNotEmpty() == true }
        return (viewState().periodDataByPeriodLength[length] as ScreenState.Loaded).sections
            .associate { section -> section.title.toString() to section.lines.map { "${it.title} ${it.amount}" } }
    }

    @Test
    fun aDaysStatisticsAreShownAndAnotherDayIsChosenOnTheGraph() {
        // The screen opens on the current week.
        sectionsOf(GalviVexPeriod.Length.WEEK)
        val day = viewState().options.first { (it as? GalviVexViewState.Option.PeriodOption)?.periodLength == GalviVexPeriod.Length.DAY }
        tap(day.name)
        val todays = sectionsOf(GalviVexPeriod.Length.DAY)
        assertEquals(listOf("Earnings", "Orders", "Time slots"), todays.keys.toList())
        assertEquals(listOf("Completed orders", "Cancelled orders"), todays.getValue("Orders").map { it.substringBeforeLast(' ') })
        val today = viewState().periodDataByPeriodLength[GalviVexPeriod.Length.DAY] as ScreenState.Loaded
        // The graph's columns run up to today's, which is the one shown.
        assertEquals(listOf(false, false, false, true), today.graph!!.columns.map { it.isSelected })

        // The graph's column of yesterday.
        val yesterday = today.graph!!.columns[2]
        assertEquals(today.graph!!.columns[3].periodStart.minusDays(1), yesterday.periodStart)
        tap(yesterday.captionLine1)
        idleMainLooperUntil { (viewState().periodDataByPeriodLength[GalviVexPeriod.Length.DAY] as? ScreenState.Loaded)?.graph?.columns?.get(2)?.isSelected == true }
        assertEquals(todays.keys, sectionsOf(GalviVexPeriod.Length.DAY).keys)
        assertNotEquals(today.currentPeriodTitle, (viewState().periodDataByPeriodLength[GalviVexPeriod.Length.DAY] as ScreenState.Loaded).currentPeriodTitle)
    }

    @Test
    fun theTotalsSinceRegistrationAreShown() {
        sectionsOf(GalviVexPeriod.Length.WEEK)
        tap(viewState().options.last().name)
        assertEquals(3, viewState().selectedIndex)
        val allTime = viewState().allTimeData
        // The seeded courier registered 120 days ago (119 where the app's day began later than the stand-in's) and
        // completed 14 orders.
        val since = LocalDate.now().minusYears(allTime.years).minusMonths(allTime.months).minusDays(allTime.days)
        assertTrue(Days.daysBetween(since, LocalDate.now()).days in 119..120)
        assertEquals("14", allTime.completedOrders)
    }
}
