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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageJobTest
import registration.requisites.IndianRequisites
import start.AppScreenTest
import start.FirstScreen
import start.composeTexts
import start.find
import start.texts
import start.AppStartTest

// Pushes as the push server delivers them to the app's FirebaseNotificationService: each shows a notification whose tap
// opens the screen the push is about (the order of a support message, the payout history of the wallet); a payout push
// without text shows nothing.
class PushNotificationsTest : AppScreenTest() {

    companion object {
        /** The notifications shown so far, as the app's NotificationDisplay posts them (it keeps its manager for the process). */
        private fun shown() = shadowOf(
            NotificationDisplay::class.java.getDeclaredField("notificationManager").apply { isAccessible = true }
                .get(NotificationDisplay.getInstance()) as NotificationManager
        ).allNotifications

        /** Delivers the push to the app's push service; gives the count of notifications shown before it. */
        fun push(vararg data: Pair<String, String>): Int {
            val before = shown().size
            val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            service.onMessageReceived(RemoteMessage.Builder("courier@push").setData(mapOf(*data)).build())
            return before
        }

        private fun tapIntent(index: Int): Intent = shadowOf(shown()[index].contentIntent).savedIntent

        /** Delivers the push, then taps the notification it shows in the tray: the screen of its intent starts, as Android starts it. */
        fun pushAndTap(vararg data: Pair<String, String>): FragmentActivity {
            val index = push(*data)
            idleMainLooperUntil { shown().size > index }
            // The tapped screen itself: the main screen may start its own popups (an announcement) above it.
            return FirstScreen.launch(tapIntent(index), settleMillis = 3_000).started.first() as FragmentActivity
        }
    }

    @Test
    fun aPushOpensTheScreenItIsAbout() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)

        val first = push("type" to "new_messages", "order_id" to "69990", "body" to "The client wrote to you.")
        idleMainLooperUntil { shown().size > first }
        assertEquals(OrderDetailsActivity::class.java.name, tapIntent(first).component!!.className)
        assertEquals("The client wrote to you.", shown()[first].extras.getCharSequence("android.text").toString())
        assertEquals("69990", tapIntent(first).getStringExtra("order_id"))
        // Tapped on a cold start, before the main screen has shown: the order's card opens.
        val card = FirstScreen.launch(tapIntent(first), settleMillis = 3_000).started.first()
        idleMainLooperUntil { FirstScreen.visibleTexts(card.window.decorView).any { "69990" in it } }

        val second = push("type" to "courier_payout_transaction_changed", "body" to "Your payout was sent to your bank.")
        idleMainLooperUntil { shown().size > second }
        assertEquals(MainActivity::class.java.name, tapIntent(second).component!!.className)
        assertEquals("profile/wallet/payout-history", tapIntent(second).getStringExtra("INTENT_PARAM_INITIAL_PATH"))

        // Without text there is nothing to show.
        val third = push("type" to "courier_payout_transaction_changed")
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertEquals(third, shown().size)
    }

    /** Pushes about a batch, a timeslot, the profile, a personal message and a rating change open their screens. */
    @Test
    fun aTappedPushOpensItsScreen() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)

        // First, while no main screen is up to tell it at once (it does so over any screen of the app).
        val rating = pushAndTap("type" to "courier_rating_notification", "body" to "Your rating is 4.9 now")
        idleMainLooperUntil { rating.find<DeferredRatingChangeDialogFragment>()?.dialog != null }
        val notice = rating.find<DeferredRatingChangeDialogFragment>()!!.dialog!!.window!!.decorView
        assertTrue(FirstScreen.visibleTexts(notice).contains("Your rating is 4.9 now"))

        val batch = pushAndTap("type" to "order_batch_courier_assigned", "order_batch_id" to "90001", "body" to "A batch is waiting for you.")
        assertTrue(batch is OrderBatchDetailsActivity)
        idleMainLooperUntil { "Batch #90001" in FirstScreen.visibleTexts(batch.window.decorView) }

        val slot = pushAndTap("type" to "contract_reminder", "time_slot_id" to "9001", "body" to "Your timeslot starts tomorrow.")
        idleMainLooperUntil { slot.find<TimeslotDetailsFragment>()?.view?.texts()?.any { it.contains("600") } == true }

        val profile = pushAndTap("type" to "profile_change", "body" to "Your profile was updated.")
        idleMainLooperUntil { profile.find<CourierInfoFragment>() != null }

        // A personal message opens its details (above the notifications list, where back leads).
        val message = pushAndTap("type" to "personal_message", "message_id" to "305", "body" to "Your documents were approved.")
        idleMainLooperUntil { message.find<NotificationDetailsFragment>()?.view?.composeTexts()?.contains("Your documents were approved.") == true }
    }

    /** A courier whose requisite failed its check is taken to the waiting page, which asks for it again. */
    @Test
    fun aFailedRequisitePushOpensTheWaitingPage() {
        backend.logInToApp(WaitingPageJobTest.REJECTED_PHONE)
        val page = pushAndTap("type" to "courier_requisite_verification_failed", "body" to "Your IFSC code was rejected.")
        assertTrue(page is WaitingPageActivity)
        idleMainLooperUntil { page.window.decorView.findViewWithTag<View>(IndianRequisites.ifscNumber.key) != null }
    }

    /** Signed out, only the pushes meant for anyone show: an order's message is dropped, a general notice opens the app. */
    @Test
    fun signedOutOnlyAGeneralPushShows() {
        val first = push("type" to "new_messages", "order_id" to "69990", "body" to "The client wrote to you.")
        push("type" to "general", "body" to "The app has a new version.")
        idleMainLooperUntil { shown().size > first }
        assertEquals(listOf("The app has a new version."), shown().drop(first).map { it.extras.getCharSequence("android.text").toString() })
        assertEquals(MainActivity::class.java.name, tapIntent(first).component!!.className)
    }
}
