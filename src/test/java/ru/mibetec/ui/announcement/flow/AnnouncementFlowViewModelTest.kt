/*
 * Each test logs in and builds the announcement repository on the courier database. It drives
 * AnnouncementFlowViewModel with a Cicerone router whose navigator records every command in a
 * list, so navigation is checked as Replace and Back commands. The first test resumes with the one
 * unread announcement and expects a Replace to the test's screen. After close() it expects a Back
 * and an empty load. The second test saves that announcement before the view model exists, so
 * resume finds nothing unread and sends only a Back.
 */
package ru.mibetec.ui.announcement.flow

import android.app.Application
import android.os.Looper
import announcement.ScreenFactoryContract
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.db.DatabaseProvider
import com.zenberel.delivery.model.announcement.AnnouncementFactory
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import com.zenberel.delivery.model.announcement.local.Announcement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import java.time.Duration

// The news popup (`announcements`): the courier's unread announcement is shown, and agreeing to it saves it as read
// (`set-last-read-announcement`) and closes the popup; it isn't offered again.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementFlowViewModelTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * An object compared by identity, so the assertion with === proves that this factory's screen
     * was opened.
     */
    private val announcementScreen = object : Screen {}

    /**
     * urlScreen throws, so any attempt to open a link fails the test.
     */
    private val screens = object : ScreenFactoryContract {
        override fun announcementScreen() = this@AnnouncementFlowViewModelTest.announcementScreen
        override fun urlScreen(url: String) = error("no links")
    }

    /** The seeded courier's announcements, the courier logged in at the stand-in. */
    private fun seededCourierAnnouncements(): AnnouncementRepository {
        backend.logIn(app, "919800000001")
        return AnnouncementFactory().createProvider(
            backend.apiBuilder(app), DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH), AppClock,
        )
    }

    /** A router whose commands land in [sink]. */
    private fun routerInto(sink: MutableList<Command>) = Cicerone.create().also {
        // The navigator is set before the router is returned, so every command the view model
        // sends reaches the sink.
        it.getNavigatorHolder().setNavigator(object : Navigator {
            // Appends each batch of commands in the order applied.
            override fun applyCommands(commands: Array<out Command>) { sink += commands }
        })
    }.router

    @Test
    fun agreedAnnouncementIsSavedAndNotShownAgain() {
        val announcements = seededCourierAnnouncements()
        val sink = mutableListOf<Command>()
        val viewModel = AnnouncementFlowViewModel(routerInto(sink), screens, announcements, noStrings)

        viewModel.onResume()
        // The announcement loads asynchronously, so the main looper is idled until the first
        // command arrives.
        idleMainLooperUntil { sink.isNotEmpty() }
        assertTrue((sink.single() as Replace).screen === announcementScreen)
        // Id 1 is the one unread announcement that the repository returns.
        assertEquals(1L, viewModel.getAnnouncement().id.toLong())

        // Closing agrees to the announcement: it is saved as read and a Back is sent.
        viewModel.close()
        idleMainLooperUntil { sink.size == 2 }
        assertTrue(sink[1] is Back)
        // load returns nothing unread once the announcement is saved.
        assertEquals(emptyList<Any>(), announcements.load().awaitOnMainLooper())
    }

    /** With no unread announcement left, the popup closes and the announcement screen isn't opened. */
    @Test
    fun noUnreadAnnouncementOnlyCloses() {
        val announcements = seededCourierAnnouncements()
        // load's result is cast to a list, and single() requires exactly one announcement; saving
        // it marks it read before the view model runs.
        announcements.save((announcements.load().awaitOnMainLooper() as List<*>).single() as Announcement).awaitOnMainLooper()
        val sink = mutableListOf<Command>()

        AnnouncementFlowViewModel(routerInto(sink), screens, announcements, noStrings).onResume()
        idleMainLooperUntil { sink.isNotEmpty() }
        // One more second of idling gives any later command time to arrive, so the size check
        // below would catch it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the closing Back was sent; no Replace opened the announcement screen.
        assertEquals(1, sink.size)
        assertTrue(sink.single() is Back)
    }
}
