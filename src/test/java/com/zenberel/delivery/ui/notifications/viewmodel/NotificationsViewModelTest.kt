/*
 * The notifications view model is built by hand around a NotificationsList made from a logged-in
 * backend's API, with UTC dates, no string resources and a plain Router. onResume must fill the
 * Content body, and after onPause the test polls the list's own unread count until it reaches
 * zero.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import android.app.Application
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState.NotificationItem
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.datetime.DateFormatterFactory
import ru.mibetec.base.model.country.Language

// The notifications list (`notifications`): the courier's notifications are shown newest first under their day's
// header, and opening the list marks them read (`set-last-read-message-id`), so no unread ones are left.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {

    /**
     * JUnit 4 creates one test instance per test method, so each test gets its own backend, and
     * stop() shuts it down afterwards.
     */
    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun notificationsAreShownAndMarkedRead() {
        backend.logIn(app, "919800000001")
        val list = NotificationsList(backend.apiBuilder(app).create(NotificationsApi::class, "NotificationsApi"))
        val dates = DateFormatterFactory().create(app, noStrings, Language.INDIAN_ENGLISH, { DateTimeZone.UTC }, AppClock)
        // The link handler throws, so any attempt to open a link fails the test.
        val viewModel = NotificationsViewModel(list, dates, { error("no links") }, Router(), noStrings)

        viewModel.onResume()
        // Both conditions must hold, so the items are read only once no list update is running.
        idleMainLooperUntil { viewModel.state.body is NotificationsViewState.Body.Content && !list.isUpdateInProgress }
        val items = (viewModel.state.body as NotificationsViewState.Body.Content).items
        assertEquals(
            listOf("Orders are now available around Saket.", "Welcome aboard! Book a timeslot to get guaranteed earnings."),
            items.filterIsInstance<NotificationItem.Notification>().map { it.text },
        )
        // There are two headers for the two notifications, one per day, so here each notification
        // falls on a different day.
        assertEquals(2, items.filterIsInstance<NotificationItem.Header>().size)

        viewModel.onPause()
        // The server's own count, read by fresh updates until the mark-read call has gone through.
        idleMainLooperUntil {
            list.update()
            // This is a nested wait, so the outer condition reads the count only after the update
            // it just started has finished.
            idleMainLooperUntil { !list.isUpdateInProgress }
            list.unreadNotificationsCount == 0
        }
    }
}
