package com.zenberel.delivery.notifications.push_services

import backend.idleMainLooperUntil
import backend.logInToApp
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.notifications.display.NotificationDisplay
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.AppScreenTest
import start.AppStartTest

// Pushes as the push server delivers them to the app's FirebaseNotificationService: each shows a notification whose tap
// opens the screen the push is about (the order of a support message, the payout history of the wallet); a payout push
// without text shows nothing.
class PushNotificationsTest : AppScreenTest() {

    /** The notifications shown so far, as the app's NotificationDisplay posts them (it keeps its manager for the process). */
    private fun shown() = shadowOf(
        NotificationDisplay::class.java.getDeclaredField("notificationManager").apply { isAccessible = true }
            .get(NotificationDisplay.getInstance()) as NotificationManager
    ).allNotifications

    private fun push(vararg data: Pair<String, String>): Int {
        val before = shown().size
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("courier@push").setData(mapOf(*data)).build())
        return before
    }

    private fun tapIntent(index: Int): Intent = shadowOf(shown()[index].contentIntent).savedIntent

    @Test
    fun aPushOpensTheScreenItIsAbout() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)

        val first = push("type" to "new_messages", "order_id" to "69990", "body" to "The client wrote to you.")
        idleMainLooperUntil { shown().size > first }
        assertEquals(OrderDetailsActivity::class.java.name, tapIntent(first).component!!.className)
        assertEquals("The client wrote to you.", shown()[first].extras.getCharSequence("android.text").toString())
        assertEquals("69990", tapIntent(first).getStringExtra("order_id"))

        val second = push("type" to "courier_payout_transaction_changed", "body" to "Your payout was sent to your bank.")
        idleMainLooperUntil { shown().size > second }
        assertEquals(MainActivity::class.java.name, tapIntent(second).component!!.className)
        assertEquals("profile/wallet/payout-history", tapIntent(second).getStringExtra("INTENT_PARAM_INITIAL_PATH"))

        // Without text there is nothing to show.
        val third = push("type" to "courier_payout_transaction_changed")
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(third, shown().size)
    }
}
