package com.zenberel.delivery.ui.timeslots

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.CourierBackend
import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment
import com.zenberel.delivery.ui.timeslots.calendar.views.DayView
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.utils.dpToPxRounded
import start.StartApplication

// The TIMESLOTS tab: a logged-in courier opens the tab, its calendar shows the weeks, and tapping a
// day with open slots lists that day's slots of the courier's region from the stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class TimeslotsTabJobTest {

    companion object {
        private lateinit var backend: CourierBackend

        /** Started before the application, which reads the stand-in's address as it is created. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = CourierBackend().start(0)
            System.setProperty(StartApplication.PROPERTY_API, backend.url().removeSuffix("/"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    private fun settle() {
        val end = System.currentTimeMillis() + 3_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    private fun shownFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isAdded && it.view?.isShown == true }.flatMap { listOf(it) + shownFragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shownTexts(activity: FragmentActivity): List<String> =
        views(activity.window.decorView).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    @Test
    fun calendarDayListsTheOpenSlotsOfThatDay() {
        val phone = "919800000001"
        backend.logInToApp(phone)
        val app = RuntimeEnvironment.getApplication()

        // The app's own link to the tab, as a push or the tab bar opens it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(app, MainPath.Timeslots(TimeslotsPath.Root))).setup().get()
        settle()
        val calendar = shownFragments(activity.supportFragmentManager.fragments).first { it is TimeslotsCalendarFragment }
        // The calendar's first row has no gap above it; each row below it has 12 dp.
        val rows = calendar.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val gaps = (0 until rows.childCount).map { rows.getChildAt(it) }.associate { rows.getChildAdapterPosition(it) to rows.layoutManager!!.getTopDecorationHeight(it) }
        assertTrue(gaps.toString(), gaps.size > 1 && gaps.all { (position, gap) -> gap == if (position == 0) 0 else app.dpToPxRounded(12) })

        // The seed has two slots of the courier's region tomorrow (in the region's time zone) and one of another region.
        val tomorrow = LocalDate.now(DateTimeZone.forID("Asia/Kolkata")).plusDays(1)
        // Tomorrow may open the next week, below the shown one: the courier scrolls the weeks to it.
        idleMainLooperUntil { views(activity.window.decorView).any { it is DayView && it.day == tomorrow }.also { if (!it) rows.scrollBy(0, 100) } }
        views(activity.window.decorView).filterIsInstance<DayView>().first { it.day == tomorrow }.performClick()
        settle()

        assertTrue(shownFragments(activity.supportFragmentManager.fragments).any { it is TimeslotsListFragment })
        val texts = shownTexts(activity)
        assertEquals(2, texts.count { it.startsWith("≈") })
        assertTrue(texts.any { it.contains("600") } && texts.any { it.contains("750") })
        assertTrue(texts.none { it.contains("650") })
    }
}
