package com.zenberel.delivery.ui.timeslots

import android.view.View
import android.view.ViewGroup
import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.timeslots.calendar.views.DayView
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppScreenTest
import start.AppStartTest
import start.find
import start.open
import start.tapText
import start.texts

// Timeslot details (job 68) as the TIMESLOTS tab opens them: a slot of tomorrow's list opens its details over the map
// (`time-slot`), with its pay, hours and start point and the button to book it; the screen settles (its map once laid
// itself out again on every frame).
class TimeslotJobsTest : AppScreenTest() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aSlotOfTheDayOpensItsDetails() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val main = open(MainActivity::class.java, MainActivity.buildIntent(app, MainPath.Timeslots(TimeslotsPath.Root)))
        val tomorrow = LocalDate.now(DateTimeZone.forID("Asia/Kolkata")).plusDays(1)
        idleMainLooperUntil { views(main.window.decorView).any { it is DayView && it.day == tomorrow } }
        views(main.window.decorView).filterIsInstance<DayView>().first { it.day == tomorrow }.performClick()
        // The slot's pay as the list shows it (its currency sign and amount may stand apart by a no-break space).
        fun pay(texts: List<String>) = texts.firstOrNull { it.startsWith("≈") && it.endsWith("600") }
        idleMainLooperUntil { pay(main.window.decorView.texts()) != null }

        main.window.decorView.tapText(pay(main.window.decorView.texts())!!)
        idleMainLooperUntil { main.find<TimeslotDetailsFragment>()?.view?.texts()?.contains(main.getString(R.string.timeslot_book)) == true }
        val details = main.find<TimeslotDetailsFragment>()!!.requireView().texts()
        assertTrue(details.toString(), details.any { it.contains("600") } && details.any { it.contains("9:00") && it.contains("1:00") } && details.any { it.contains("Connaught Place") })
    }
}
