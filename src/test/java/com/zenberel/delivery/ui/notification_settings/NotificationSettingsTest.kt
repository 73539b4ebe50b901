/*
 * Before each test, the PROFILE tab's window is opened and its notification settings title is
 * tapped in Compose. Each test then taps one menu row and checks either Robolectric's
 * NotificationManager shadow or the app's next started activity. Both getters below fetch the
 * system service again on every read.
 */
package com.zenberel.delivery.ui.notification_settings

import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import backend.idleMainLooperUntil
import com.zenberel.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppScreenTest
import start.clickRow
import start.profileTab
import start.tapComposeText

// The notification settings, as the PROFILE tab opens them, send a test notification and open the order channel's system settings.
class NotificationSettingsTest : AppScreenTest() {

    /**
     * This is set only in open(), which JUnit runs before each test, so every test reads the
     * window of a freshly opened profile.
     */
    private lateinit var screen: View
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    @Before
    fun open() {
        screen = profileTab().window.decorView
        screen.tapComposeText(app.getString(R.string.notification_settings_title))
    }

    /** Clicks the menu row that shows the title. */
    private fun click(title: Int) = clickRow(screen, app.getString(title))

    @Test
    fun theTestNotificationShowsAndGoesAway() {
        click(R.string.testNotificationItemTitle)

        idleMainLooperUntil { notifications.allNotifications.isNotEmpty() }
        // single() fails the test unless exactly one notification was posted.
        assertEquals(app.getString(R.string.testNotificationTitle), notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
        // It is taken away after five seconds.
        idleMainLooperUntil { notifications.allNotifications.isEmpty() }
    }

    @Test
    fun theChannelItemOpensTheSystemSettingsOfTheOrderChannel() {
        click(R.string.notificationChannelSettingsTitle)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The channel id carried by the intent must name a channel the app created in the manager,
        // because an unknown id gives null here.
        assertNotNull(manager.getNotificationChannel(intent.getStringExtra(Settings.EXTRA_CHANNEL_ID)))
    }
}
