package com.zenberel.delivery.ui.timeslots

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.timeslots.calendar.views.DayView
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragment
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoFragment
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.CalendarView
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.DayView as RepeatDayView
import android.widget.TextView
import backend.post
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppScreenTest
import start.appSession
import start.AppStartTest
import start.find
import start.open
import start.tapText
import start.texts
import start.laidOutList

// Timeslot details as the TIMESLOTS tab opens them: a slot of tomorrow's list opens its details over the map
// (`time-slot`), with its pay, hours and start point, the button to book it and its full tariff; the screen settles (its map once laid
// itself out again on every frame). From there a slot is booked (70) and a booked one repeated on other days (71).
class TimeslotJobsTest : AppScreenTest() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The pays of the slots that the day's list shows (currency sign and amount may stand apart by a no-break space). */
    private fun pays(main: MainActivity) = main.find<TimeslotsListFragment>()?.view?.texts().orEmpty().filter { it.startsWith("≈") }

    /** The TIMESLOTS tab of the logged-in courier, on the list of the day [daysAhead] from today. */
    private fun openDay(daysAhead: Int): MainActivity {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val main = open(MainActivity::class.java, MainActivity.buildIntent(app, MainPath.Timeslots(TimeslotsPath.Root)))
        val day = LocalDate.now(DateTimeZone.forID("Asia/Kolkata")).plusDays(daysAhead)
        // As a courier does, the calendar is scrolled on until it shows the day's row.
        idleMainLooperUntil { views(main.window.decorView).any { it is DayView && it.day == day }.also { if (!it) main.find<TimeslotsCalendarFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollBy(0, 100) } }
        views(main.window.decorView).filterIsInstance<DayView>().first { it.day == day }.performClick()
        idleMainLooperUntil { pays(main).isNotEmpty() }
        return main
    }

    /** The details of the slot paying [pay] on the day [daysAhead] from today, opened from its list, once they show [button]. */
    private fun openSlotDetails(daysAhead: Int, pay: String, button: Int): MainActivity {
        val main = openDay(daysAhead)
        main.find<TimeslotsListFragment>()!!.requireView().tapText(pays(main).first { it.endsWith(pay) })
        idleMainLooperUntil { main.find<TimeslotDetailsFragment>()?.view?.texts()?.contains(main.getString(button)) == true }
        return main
    }

    /** The booking of the slot paying [pay] on the day [daysAhead] from today, opened by its details' book button. */
    private fun openBooking(daysAhead: Int, pay: String): Pair<MainActivity, View> {
        val main = openSlotDetails(daysAhead, pay, R.string.timeslot_book)
        main.find<TimeslotDetailsFragment>()!!.requireView().tapText(main.getString(R.string.timeslot_book))
        idleMainLooperUntil { main.find<TimeslotBookingFragment>()?.view?.findViewById<View>(R.id.reserve)?.isShown == true }
        return main to main.find<TimeslotBookingFragment>()!!.requireView()
    }

    /** The finish field's list of the region's places, and [place] picked from it. */
    private fun pickFinish(booking: View, place: String) {
        booking.findViewById<View>(R.id.finishPlace).requestFocus()
        idleMainLooperUntil { place in booking.texts() }
        booking.tapText(place)
        assertEquals(place, booking.findViewById<TextView>(R.id.finishPlace).text.toString())
    }

    /** The filter of the day's list, opened by the list's filter button. */
    private fun openFilter(main: MainActivity): View {
        main.find<TimeslotsListFragment>()!!.requireView().findViewById<View>(R.id.actionButton).performClick()
        idleMainLooperUntil { main.find<TimeslotsFilterFragment>()?.view?.texts()?.contains("Peak hours") == true }
        return main.find<TimeslotsFilterFragment>()!!.requireView()
    }

    /** The courier's contracts at the stand-in, active or not. */
    private fun contracts(day: LocalDate): List<JsonObject> =
        JsonParser.parseString(backend.post("time-slots", """{"date":"$day"}""", appSession()))
            .asJsonObject["contracts"].asJsonArray.map { it.asJsonObject }

    /** The alert on screen: its texts, then tapped away by its [button]. */
    private fun answerAlert(button: String): List<String> {
        idleMainLooperUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts()?.contains(button) == true }
        val alert = ShadowDialog.getLatestDialog()
        val texts = alert.window!!.decorView.texts()
        alert.window!!.decorView.tapText(button)
        idleMainLooperUntil { !alert.isShowing }
        return texts
    }

    @Test
    fun aSlotOfTheDayOpensItsDetails() {
        val main = openSlotDetails(1, "600", R.string.timeslot_book)
        val details = main.find<TimeslotDetailsFragment>()!!.requireView().laidOutList().texts()
        assertTrue(details.toString(), details.any { it.contains("600") } && details.any { it.contains("9:00") && it.contains("1:00") } && details.any { it.contains("Connaught Place") })

        // Its "Full details" open the slot's full tariff.
        main.find<TimeslotDetailsFragment>()!!.requireView().laidOutList().tapText(main.getString(R.string.price_header_full_details))
        idleMainLooperUntil { main.find<FullTariffDetailsDialogFragment>()?.view?.texts()?.contains("Each order of the slot is paid on top of the guarantee") == true }
    }

    // The details' book button opens the booking; its one start point is chosen for the courier, a finish
    // point must be picked before it books, and booking makes the courier's contract from those points.
    @Test
    fun bookingASlotMakesItsContractFromTheChosenPlaces() {
        val (main, booking) = openBooking(2, "900")
        assertEquals("Saket", booking.findViewById<TextView>(R.id.startPlace).text.toString())

        // Without a finish point the booking is refused on the spot.
        booking.tapText(main.getString(R.string.timeslot_book))
        assertTrue(main.getString(R.string.finishPlaceNotSelectedError) in answerAlert(main.getString(R.string.ok)))
        val inTwoDays = LocalDate.now(DateTimeZone.forID("Asia/Kolkata")).plusDays(2)
        assertTrue(contracts(inTwoDays).isEmpty())

        // The finish field lists the region's places; the chosen one is booked.
        pickFinish(booking, "Connaught Place")
        booking.tapText(main.getString(R.string.timeslot_book))
        assertTrue(main.getString(R.string.bookingSuccessTitle) in answerAlert(main.getString(R.string.ok)))

        val contract = contracts(inTwoDays).single()
        assertEquals(9003L, contract["time_slot_id"].asLong)
        assertEquals(32L, contract["started_geo_keypoint_id"].asLong)
        assertEquals(31L, contract["finished_geo_keypoint_id"].asLong)
    }

    // A slot that overlaps a contract of the courier is refused in the server's words for that refusal.
    @Test
    fun anOverlappingBookingIsRefusedInTheServersWords() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("book-time-slot", """{"time_slot_ids":[9006],"started_location_id":32}""", appSession())
        val (main, booking) = openBooking(3, "650")
        pickFinish(booking, "Connaught Place")
        booking.tapText(main.getString(R.string.timeslot_book))
        answerAlert(main.getString(R.string.ok)).let { assertTrue(it.toString(), "You already have a slot at this time" in it) }
    }

    // A booked slot's details offer to repeat it; the repeat calendar opens the days the same slot comes
    // again, and booking books the days the courier picked there.
    @Test
    fun repeatingABookingBooksThePickedDays() {
        val inFourDays = LocalDate.now(DateTimeZone.forID("Asia/Kolkata")).plusDays(4)
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("book-time-slot", """{"time_slot_ids":[9006],"started_location_id":32}""", appSession())
        val main = openSlotDetails(3, "900", R.string.timeslot_repeat)
        val inTwoDays = inFourDays.minusDays(2)
        val contractsInTwoDays = contracts(inTwoDays)
        main.find<TimeslotDetailsFragment>()!!.requireView().tapText(main.getString(R.string.timeslot_repeat))
        idleMainLooperUntil { main.find<TimeslotRepeatBookingFragment>()?.view?.isShown == true }
        val repeat = main.find<TimeslotRepeatBookingFragment>()!!.requireView()
        val book = repeat.findViewById<View>(R.id.button)
        assertFalse(book.isEnabled)

        fun dayView() = views(repeat).filterIsInstance<RepeatDayView>().firstOrNull { it.day == inFourDays }
        if (dayView() == null) repeat.findViewById<View>(R.id.nextMonthButton).performClick()
        dayView()!!.performClick()
        assertTrue(book.isEnabled)
        // A contract of another slot that day overlaps it: the booking is refused in the app's words, until it is abandoned.
        val session = appSession()
        backend.post("book-time-slot", """{"time_slot_ids":[9008],"started_location_id":32}""", session)
        book.performClick()
        answerAlert(main.getString(R.string.common_book_and_date))
        assertTrue(main.getString(R.string.timeslot_booking_error_same_contract_overflow) in answerAlert(main.getString(R.string.ok)))
        backend.post("abandon-contract", """{"contract_id":${contracts(inFourDays).single()["time_slot_contract_id"]}}""", session)

        book.performClick()
        answerAlert(main.getString(R.string.common_book_and_date))
        assertTrue(main.getString(R.string.timeslot_booking_success) in answerAlert(main.getString(R.string.ok)))

        // The same slot two days ahead was offered too but not picked: it stays as it was.
        assertEquals(listOf(9008L to "canceled", 9005L to "active"), contracts(inFourDays).map { it["time_slot_id"].asLong to it["status"].asString })
        assertEquals(contractsInTwoDays, contracts(inTwoDays))
        // That day's list shows the abandoned contract as canceled.
        val list = openDay(4).find<TimeslotsListFragment>()!!.requireView()
        assertTrue(list.texts().toString(), app.getString(R.string.contractCanceled) in list.texts())
    }

    // A slot two months ahead: its repeat calendar opens on the slot's month, and the arrows go one month either side of it.
    @Test
    fun theRepeatCalendarStaysAroundTheSlotsMonth() {
        val calendar = CalendarView(ContextThemeWrapper(app, R.style.appTheme))
        calendar.baseDay = LocalDate.now().plusMonths(2)
        val next = calendar.findViewById<View>(R.id.nextMonthButton)
        next.performClick()
        assertFalse(next.isEnabled)
    }

    // Repeating a booking that has a finish point books the picked day from that finish point, not the start.
    @Test
    fun repeatingABookingKeepsItsFinishPoint() {
        val inFourDays = LocalDate.now(DateTimeZone.forID("Asia/Kolkata")).plusDays(4)
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val session = appSession()
        // The slot in two days from Saket to Connaught Place (as the booking job makes it), and its day in four days free again.
        backend.post("book-time-slot", """{"time_slot_ids":[9003],"started_location_id":32,"finished_location_id":31}""", session)
        contracts(inFourDays).filter { it["status"].asString == "active" }
            .forEach { backend.post("abandon-contract", """{"contract_id":${it["time_slot_contract_id"]}}""", session) }
        val main = openSlotDetails(2, "900", R.string.timeslot_repeat)
        main.find<TimeslotDetailsFragment>()!!.requireView().tapText(main.getString(R.string.timeslot_repeat))
        idleMainLooperUntil { main.find<TimeslotRepeatBookingFragment>()?.view?.isShown == true }
        val repeat = main.find<TimeslotRepeatBookingFragment>()!!.requireView()
        fun dayView() = views(repeat).filterIsInstance<RepeatDayView>().firstOrNull { it.day == inFourDays }
        if (dayView() == null) repeat.findViewById<View>(R.id.nextMonthButton).performClick()
        dayView()!!.performClick()
        repeat.findViewById<View>(R.id.button).performClick()
        answerAlert(main.getString(R.string.common_book_and_date))
        assertTrue(main.getString(R.string.timeslot_booking_success) in answerAlert(main.getString(R.string.ok)))
        assertEquals(31L, contracts(inFourDays).single { it["status"].asString == "active" }["finished_geo_keypoint_id"].asLong)
    }

    // The list's filter offers the region's slot tags; applying one keeps the day's slots that carry it.
    @Test
    fun aTagChosenInTheFilterKeepsOnlyItsSlots() {
        val main = openDay(1)
        assertEquals(2, pays(main).size)
        val filter = openFilter(main)
        filter.tapText("Peak hours")
        filter.findViewById<View>(R.id.button).performClick()
        idleMainLooperUntil { main.find<TimeslotsFilterFragment>() == null && pays(main).size == 1 }
        assertTrue(pays(main).toString(), pays(main).single().endsWith("750"))
    }

    // The filter's apply button counts the addresses of the day's slots; one that two slots start at counts once.
    @Test
    fun theFilterCountsAnAddressOfTwoSlotsOnce() {
        val main = openDay(1)
        val apply = openFilter(main).findViewById<TextView>(R.id.button)
        val prefix = main.getString(R.string.timeslotsFilterApplyCount, "")
        idleMainLooperUntil { apply.text.startsWith(prefix) }
        // Both of tomorrow's slots start at Connaught Place.
        assertEquals(main.getString(R.string.timeslotsFilterApplyCount, "1 " + main.getString(R.string.keyPointsCountOne)), apply.text.toString())
    }

    // From the filter, the tag info explains the tags of the day's slots (the ones with a description).
    @Test
    fun theTagInfoExplainsTheTagsOfTheDaysSlots() {
        val main = openDay(1)
        openFilter(main).findViewById<View>(R.id.thumbnail).performClick()
        idleMainLooperUntil { main.find<TimeslotsTagInfoFragment>()?.view?.texts()?.contains("Peak hours") == true }
        val info = main.find<TimeslotsTagInfoFragment>()!!.requireView().texts()
        assertTrue(info.toString(), "Starts in the busiest hours of the day" in info && "Night" !in info)
    }
}
