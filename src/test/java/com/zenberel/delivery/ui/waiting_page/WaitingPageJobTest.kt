package com.zenberel.delivery.ui.waiting_page

import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import backend.idleMainLooperUntil
import backend.logInToApp
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import ru.mibetec.base.utils.PicassoProvider
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import registration.requisites.IndianRequisites
import resources.R
import start.AppScreenTest
import start.FirstScreen

/**
 * The waiting page: a courier whose registration is not approved lands on it
 * from the app's start, and sends rejected requisites again.
 */
class WaitingPageJobTest : AppScreenTest() {

    companion object {
        /** The seed's couriers: documents being checked, one requisite rejected. */
        const val PENDING_PHONE = "919800000002"
        const val REJECTED_PHONE = "919800000009"
    }

    private fun openWaitingPage(phone: String): WaitingPageActivity {
        backend.logInToApp(phone)
        return Robolectric.buildActivity(WaitingPageActivity::class.java, WaitingPageActivity.createIntent(app)).setup().get()
    }

    @Test
    fun pendingCourierWaitsForApproval() {
        backend.logInToApp(PENDING_PHONE)
        val screen = FirstScreen.launch()
        assertEquals(screen.toString(), WaitingPageActivity::class.java.name, screen.activity)
        // Each courier update asks for the page again; it opens once.
        assertEquals(1, screen.started.count { it is WaitingPageActivity })
        assertTrue(screen.fragments.toString(), screen.fragments.any { it.endsWith("WaitingForApprovalFragment") })
        // The stand-in's content for the waiting state.
        assertTrue(screen.texts.toString(), screen.texts.any { it.startsWith("Your documents are being checked") })
    }

    @Test
    fun rejectedRequisiteIsSentAgain() {
        val activity = openWaitingPage(REJECTED_PHONE)
        val root = activity.window.decorView
        idleMainLooperUntil { root.findViewWithTag<EditText>(IndianRequisites.ifscNumber.key) != null }
        val field = root.findViewWithTag<EditText>(IndianRequisites.ifscNumber.key)
        field.setText("SBIN0001234")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val submit = root.findViewById<Button>(R.id.actionButton)
        idleMainLooperUntil { submit.isEnabled }
        submit.performClick()

        // The stand-in keeps the new value and checks it again, so the courier waits for approval.
        idleMainLooperUntil {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.any { it is WaitingForApprovalFragment }
        }
        val courier = DApplication.getInstance().courierProvider.getCurrentCourier()!!
        assertEquals("SBIN0001234", courier.requisiteValue(IndianRequisites.ifscNumber))
    }

    /** The page's image (setImageUrl) may be on any host; one other than the API's gets no courier session with it. */
    @Test
    fun anImageFromAnotherHostGetsNoSession() {
        backend.logInToApp(PENDING_PHONE)
        val sessions = mutableListOf<String?>()
        val imageHost = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        imageHost.createContext("/") { exchange ->
            sessions += exchange.requestHeaders.getFirst("X-DV-Session")
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        imageHost.start()
        try {
            val picasso = PicassoProvider.createPicasso(app)
            Thread { runCatching { picasso.load("http://127.0.0.1:${imageHost.address.port}/waiting.png").get() } }.apply { start(); join() }
        } finally {
            imageHost.stop(0)
        }
        assertEquals(listOf<String?>(null), sessions)
    }
}
