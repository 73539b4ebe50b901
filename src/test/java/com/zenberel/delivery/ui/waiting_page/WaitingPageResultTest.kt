package com.zenberel.delivery.ui.waiting_page

import backend.idleMainLooperUntil
import backend.logInToApp
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.tap
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.waiting_page.approved.RegistrationApprovedFragment
import org.robolectric.Shadows.shadowOf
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

/** The waiting page's results: a banned courier lands on the ban page, one who failed the interview on the failed page, from the app's start; an approved one goes on to the profile. */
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

    /** The service approves a pending courier, who pulls the waiting page to refresh; the approved page's button opens the profile. */
    @Test
    fun approvedCourierGoesOnToTheProfile() {
        backend.logInToApp(WaitingPageJobTest.PENDING_PHONE)
        val screen = FirstScreen.launch()
        backend.approveCourier(WaitingPageJobTest.PENDING_PHONE)
        val refresh = screen.shown.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // The courier's pull calls the layout's refresh listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val approved = screen.shown.awaitFragment(RegistrationApprovedFragment::class.java).requireView()
        // The stand-in's content for the approved state.
        val description = approved.findViewById<TextView>(R.id.description)
        idleMainLooperUntil { description.text.toString() == "Your account is approved. You can start working." }

        // The main screen's starts of the page before the approval went to the page on top (singleTop).
        while (shadowOf(app).nextStartedActivity != null) continue
        approved.findViewById<View>(R.id.button).tap()
        assertTrue(screen.shown.isFinishing)
        val main = FirstScreen.launch(shadowOf(app).nextStartedActivity)
        assertEquals(MainActivity::class.java.name, main.activity)
        assertTrue(main.fragments.toString(), main.fragments.any { it.endsWith("ProfileFlowFragment") })
    }
}
