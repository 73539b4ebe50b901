package com.zenberel.delivery.ui.profile.promo_code

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.idleMainLooperUntil
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.BeforeClass
import start.find
import start.profileTab
import start.tapComposeText
import com.zenberel.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import start.AppScreenTest

// A courier applies another courier's referral promo code; the stand-in keeps it, so it applies once.
class PromoCodeTest : AppScreenTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun referralProgramme() = serveConfigFlag("is_referral_program_enabled")
    }

    private lateinit var screen: PromoCodeFragment

    @Before
    fun openScreen() {
        // The seeded courier 1003, who has no code of its own; 1001's code is ASHA1001. The profile's promo link opens the screen.
        val main = profileTab("919800000003")
        main.window.decorView.tapComposeText(app.getString(R.string.courier_info_quick_link_promo))
        screen = main.find<PromoCodeFragment>()!!
    }

    /** Types the code, submits it and returns the hint the screen then shows. */
    private fun submit(code: String): String {
        val hint = screen.requireView().findViewById<TextView>(R.id.hintView)
        hint.text = ""
        screen.requireView().findViewById<EditText>(R.id.inputField).setText(code)
        screen.requireView().findViewById<Button>(R.id.rightButton).performClick()
        idleMainLooperUntil { hint.text.isNotEmpty() }
        return hint.text.toString()
    }

    @Test
    fun anotherCouriersCodeAppliesOnce() {
        assertEquals(app.getString(R.string.promoCodeActivated), submit("ASHA1001"))
        assertEquals(app.getString(R.string.promoCodeAlreadyUsed), submit("ASHA1001"))
    }

    @Test
    fun aBlankCodeIsNotSent() {
        assertEquals(app.getString(R.string.promoCodeEmpty), submit(" "))
    }

    @Test
    fun aCodeTypedBeforeLeavingTheAppIsSentOnReturn() {
        val hint = screen.requireView().findViewById<TextView>(R.id.hintView)
        screen.requireView().findViewById<EditText>(R.id.inputField).setText("SAKET2024")
        // The courier leaves the app and comes back to the screen, the code still in the field.
        val activity = screen.requireActivity()
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(activity)
            callActivityOnStop(activity)
            callActivityOnRestart(activity)
            callActivityOnStart(activity)
            callActivityOnResume(activity)
        }
        hint.text = ""
        screen.requireView().findViewById<Button>(R.id.rightButton).performClick()
        idleMainLooperUntil { hint.text.isNotEmpty() }
        // The server's answer to the typed code, not the empty-code error.
        val answers = listOf(R.string.promoCodeInvalid, R.string.promoCodeAlreadyUsed).map { app.getString(it) }
        assertTrue(hint.text.toString(), hint.text.toString() in answers)
    }
}
