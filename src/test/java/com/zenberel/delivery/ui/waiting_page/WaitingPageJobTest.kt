package com.zenberel.delivery.ui.waiting_page

import backend.logInToApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppScreenTest
import start.FirstScreen

/**
 * The waiting page (jobs 11-14): a courier whose registration is not approved yet lands on it from
 * the app's start, through the main screen's gate.
 */
class WaitingPageJobTest : AppScreenTest() {

    companion object {
        /** The seed's courier whose documents are being checked. */
        const val PENDING_PHONE = "919800000002"
    }

    @Test
    fun pendingCourierWaitsForApproval() {
        backend.logInToApp(PENDING_PHONE)
        val screen = FirstScreen.launch()
        assertEquals(WaitingPageActivity::class.java.name, screen.activity)
        assertTrue(screen.fragments.toString(), screen.fragments.any { it.endsWith("WaitingForApprovalFragment") })
        // The stand-in's content for the waiting state.
        assertTrue(screen.texts.toString(), screen.texts.any { it.startsWith("Your documents are being checked") })
    }
}
