package com.zenberel.delivery.ui.waiting_page

import backend.logInToApp
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.row
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppScreenTest
import org.robolectric.shadows.ShadowDialog
import start.FirstScreen

/** The waiting page's results (job 11): a banned courier lands on the ban page, one who failed the interview on the failed page, from the app's start. */
class WaitingPageResultTest : AppScreenTest() {

    @Test
    fun bannedCourierSeesTheBan() {
        backend.logInToApp("919800000011")
        val screen = FirstScreen.launch()
        assertEquals(WaitingPageActivity::class.java.name, screen.activity)
        assertTrue(screen.fragments.toString(), screen.fragments.any { it.endsWith("BannedFragment") })
        // The ban's title and details from the server; a ban without an end can't be left for the app.
        val ban = screen.shown.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(FirstScreen.visibleTexts(ban.row("Your account is blocked")).contains("Pay the cash-on-delivery debt to work again"))
        assertFalse(screen.shown.findViewById<View>(R.id.continueToAppButton).isShown)
    }

    @Test
    fun failedCourierLogsOut() {
        backend.logInToApp("919800000023")
        val screen = FirstScreen.launch()
        assertTrue(screen.fragments.toString(), screen.fragments.any { it.endsWith("RegistrationFailedFragment") })

        screen.shown.findViewById<View>(R.id.actionButton).performClick()
        FirstScreen.settle(1_000)
        // The confirmation's button (its title says the same).
        val confirm = ArrayList<View>().also {
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "Logout confirmation", View.FIND_VIEWS_WITH_TEXT)
        }.single { it.isClickable && (it as TextView).text.toString() == "Logout confirmation" }
        confirm.performClick()
        FirstScreen.settle(1_000)
        assertNull(DApplication.getInstance().courierProvider.courier)
    }
}
