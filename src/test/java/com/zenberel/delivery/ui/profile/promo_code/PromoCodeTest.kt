package com.zenberel.delivery.ui.profile.promo_code

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import start.AppScreenTest
import start.showScreen

// Job 76: a courier applies another courier's referral promo code; the stand-in keeps it, so it applies once.
class PromoCodeTest : AppScreenTest() {

    private lateinit var screen: PromoCodeFragment

    @Before
    fun openScreen() {
        // The seeded courier 1002, who has no code of its own; 1001's code is ASHA1001.
        backend.logInToApp("919800000002")
        screen = showScreen(PromoCodeFragment.create())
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
}
