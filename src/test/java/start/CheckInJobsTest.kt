package start

import android.app.Activity
import android.os.Environment
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.clock.AppClock
import backend.logInToApp
import backend.post
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.R
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.firstorder.FirstOrderDialogFragment
import com.zenberel.delivery.ui.lateness.LatenessDialogFragment
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment
import com.zenberel.delivery.ui.orders.HandSignatureActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * Check-ins at a point the courier arrived at, through the order card: with the recipient's signature, with the
 * client's code, with paid waiting claimed; an order abandoned; the server's notices.
 */
class CheckInJobsTest : AppScreenTest() {

    private fun tap(root: View, text: String) {
        root.tapText(text)
        FirstScreen.settle(2_000)
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The courier takes the available order at the stand-in, then stands at its first point with the card open. */
    private fun takeAndArrive(orderId: Long, latitude: Double, longitude: Double): Activity {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("take-order", """{"order_id":$orderId}""", appSession())
        return arriveAtFirstPoint(orderId.toString(), latitude, longitude)
    }

    /** The order's point as the stand-in keeps it. */
    private fun point(orderId: Long, index: Int) = standInOrder(orderId)["points"].asJsonArray[index].asJsonObject

    @Test
    fun checkInWithTheRecipientsSignature() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val card = takeAndArrive(70001, 28.6304, 77.2177)
        tap(card.window.decorView, "Finish address at position: 2")
        tap(dialog(), "Check in method title signature")

        val started = shadowOf(card).nextStartedActivityForResult
        val signature = open(HandSignatureActivity::class.java, started.intent)
        val pad = signature.findViewById<FrameLayout>(R.id.content_frame).getChildAt(0)
        val time = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 90f, 20f, 0))
        val bar = signature.findViewById<ActivityBar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().last().performClick() // accept
        assertTrue(signature.isFinishing)
        shadowOf(card).receiveResult(started.intent, shadowOf(signature).resultCode, shadowOf(signature).resultIntent)
        FirstScreen.settle(3_000)

        assertEquals("signature", backend.lastCheckin(800011)!!["method"].asString)
    }

    /** A wrong code is refused and the point stays open; the client's code checks the point in and the order completes. */
    @Test
    fun checkInWithTheClientsCode() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("take-order", """{"order_id":70002}""", appSession())
        backend.post("commit-checkin-simple", """{"order_id":70002,"point_id":800021}""", appSession())
        val card = arriveAtFirstPoint("70002", 28.5741, 77.2302, start = "Start last address")
        tap(card.window.decorView, "Finish last address")
        tap(dialog(), "Check in method title client code")
        val started = shadowOf(card).nextStartedActivityForResult
        val screen = FirstScreen.launch(started.intent, 3_000).shown

        fun submit(code: String) {
            val input = screen.window.decorView.composeNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "client_code_input" }
            input.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
            screen.window.decorView.tapComposeText("Check in method title client code")
            FirstScreen.settle(3_000)
        }
        submit("1234")
        assertTrue(FirstScreen.visibleTexts(dialog()).contains("Check in code invalid"))
        assertFalse(point(70002, 1)["finished"].asBoolean)
        tap(dialog(), "Ok")

        submit("4711")
        tap(dialog(), "Client code success action")
        assertTrue(screen.isFinishing)
        assertEquals("completed", standInOrder(70002)["status"].asString)
        shadowOf(card).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        FirstScreen.settle(2_000)
        assertTrue(FirstScreen.visibleTexts(card.window.decorView).toString(), FirstScreen.visibleTexts(card.window.decorView).contains("Order completed on time"))
    }

    /** 20 minutes after arriving at a point with 5 free minutes, the courier claims 12 of the paid minutes at the check-in. */
    @Test
    fun claimPaidWaitingAtTheCheckIn() {
        val card = takeAndArrive(70003, 28.5535, 77.194)
        AppClock.setFixedTime(AppClock.now().plusMinutes(20))
        try {
            tap(card.window.decorView, "Finish address at position: 2")
            val types = dialog()
            types.findViewById<CheckBox>(R.id.toggle).performClick()
            tap(dialog(), "Paid waiting confirmation enable")
            val bar = types.findViewById<SeekBar>(R.id.seekBar)
            assertEquals(15, bar.max)
            repeat(12) { bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
            assertTrue(types.findViewById<TextView>(R.id.labelText).text.startsWith("12 "))
            tap(types, "Check in method title simple")
        } finally {
            AppClock.setFixedTime(DateTime.now())
        }
        assertEquals(17, backend.lastCheckin(800031)!!["paid_wait_compensation_minutes"].asInt)
    }

    /** The card's abandon row asks for a reason; the order goes back to the available ones and the card closes. */
    @Test
    fun abandonAnActiveOrder() {
        val (card, list) = cardInformationAtItsEnd("70011")
        tap(list, "Abandon")

        // No fee or ban: the reasons form opens at once, its first reason chosen.
        val form = dialog()
        assertTrue(FirstScreen.visibleTexts(form).contains("Vehicle broke down"))
        form.findViewById<EditText>(R.id.editText).setText("Tyre punctured")
        form.findViewById<View>(R.id.secondaryButton).performClick()
        FirstScreen.settle(3_000)
        assertEquals("available", standInOrder(70011)["status"].asString)
        tap(dialog(), "Ok")
        assertTrue(card.isFinishing)
    }

    /**
     * The server's pushes while the courier has an order's card open over the main screen: the first order assigned
     * and the lateness at a point not yet started show over the card at once; a rating change is told on the main screen.
     */
    @Test
    fun noticesOfTheFirstOrderLatenessAndARatingChange() {
        val main = takingTab()
        val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70010")).shown as FragmentActivity
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        fun push(vararg data: Pair<String, String>) {
            service.onMessageReceived(RemoteMessage.Builder("courier").setData(mapOf(*data)).build())
            FirstScreen.settle(2_000)
        }
        fun popup(screen: String, params: String = "{}") = push(
            "type" to "general", "body" to "Notice", "execution_type" to "immediately", "processing_priority" to "default",
            "action" to """{"action_type":"screen_type","screen_type":"$screen","screen_params":$params}""",
        )

        popup("courier_first_assign_popup")
        assertTrue(card.supportFragmentManager.findFragmentByTag("first_order") is FirstOrderDialogFragment)
        popup("courier_late_popup", """{"order_id":"70010","point_id":"800102"}""")
        val lateness = card.supportFragmentManager.findFragmentByTag("lateness") as LatenessDialogFragment
        assertTrue(lateness.requireView().texts().toString(), lateness.requireView().texts().any { it.contains("Rajouri Garden, New Delhi") })

        push("type" to "courier_rating_notification", "body" to "Your rating is 4.9 now")
        val notice = main.find<DeferredRatingChangeDialogFragment>()!!
        assertTrue(FirstScreen.visibleTexts(notice.dialog!!.window!!.decorView).contains("Your rating is 4.9 now"))
    }
}
