/*
 * The known courier is logged in to the whole app, and MainActivity is opened directly at the
 * profile root. The test then taps the notifications button and reads the notification fragment's
 * Compose texts, checking their order and that no text starting with "Your documents" appears.
 */
package com.zenberel.delivery.ui.notifications

import backend.logInToApp
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.composeTexts
import start.find
import start.open
import start.tapComposeText

// The profile's notifications button opens the courier's notifications (`notifications`), the newest first.
class NotificationsTest : AppScreenTest() {

    @Test
    fun theProfileOpensTheCouriersNotifications() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        // The intent carries the profile path, so no tab tap is needed before reading
        // CourierInfoFragment.
        val main = open(MainActivity::class.java, MainActivity.buildIntent(app, MainPath.Profile(ProfilePath.Root)))
        FirstScreen.settle(3_000)
        val profile = main.find<CourierInfoFragment>()!!.requireView()
        // Marked while one is unread (the main screen may have shown it already).
        profile.tapComposeText(profile.composeTexts().first { it.startsWith(app.getString(R.string.courier_info_notifications_button)) })
        FirstScreen.settle(3_000)

        val texts = main.find<NotificationsFragment>()!!.requireView().composeTexts()
        val newest = texts.indexOf("Orders are now available around Saket.")
        // indexOf gives -1 for a missing text, so the check needs the newer text to be present and
        // listed before the older one. If the older text is missing, its index of -1 fails the
        // comparison.
        assertTrue(texts.toString(), newest >= 0 && newest < texts.indexOf("Welcome aboard! Book a timeslot to get guaranteed earnings."))
        assertTrue(texts.none { it.startsWith("Your documents") })
    }
}
