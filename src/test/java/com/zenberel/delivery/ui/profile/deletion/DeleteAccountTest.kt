package com.zenberel.delivery.ui.profile.deletion

import android.widget.Button
import backend.idleMainLooperUntil
import backend.post
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.FirstScreen
import start.AppScreenTest
import start.find
import org.robolectric.shadows.ShadowDialog
import start.nextScreen
import start.settingsList
import start.tapText

// The courier deletes the account from the settings' Full name section with the SMS code that the screen asks the stand-in to send.
class DeleteAccountTest : AppScreenTest() {

    /** Two seeded couriers: the one that deletes the account, and one whose account stays. */
    private val PHONE = "919800000001"
    private val OTHER_PHONE = "919800000003"

    /** Logs the courier in, opens the screen, waits for the code it requests, types [code] and confirms. */
    private fun confirmWithCode(phone: String, code: (String) -> String): DeleteAccountFragment {
        backend.setClientConfig("profile_delete_account_enabled", "true")
        settingsList(phone).tapText(app.getString(R.string.profile_section_title_full_name))
        val section = nextScreen()
        section.window.decorView.tapText(app.getString(R.string.delete_account))
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(app.getString(R.string.delete_account_alert_confirm))
        FirstScreen.settle()
        val screen = section.find<DeleteAccountFragment>()!!
        idleMainLooperUntil { backend.lastCode(phone) != null }
        screen.requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).code = code(backend.lastCode(phone))
        screen.requireView().findViewById<Button>(R.id.button).performClick()
        return screen
    }

    @Test
    fun theSmsCodeDeletesTheAccountAndLogsOut() {
        confirmWithCode(PHONE) { it }

        idleMainLooperUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(UnauthorizedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(null, DApplication.getInstance().courierProvider.courier)
        // The stand-in no longer knows the phone.
        backend.post("request-verification-code", """{"phone":"$PHONE"}""")
        assertTrue(backend.post("login", """{"phone":"$PHONE","code":"${backend.lastCode(PHONE)}"}""").contains("invalid_phone"))
    }

    @Test
    fun aWrongCodeKeepsTheAccount() {
        val screen = confirmWithCode(OTHER_PHONE) { code -> code.map { if (it == '9') '0' else it + 1 }.joinToString("") }

        val error = app.getString(R.string.delete_account_error)
        idleMainLooperUntil { error in FirstScreen.visibleTexts(screen.requireActivity().window.decorView) }
        assertNotNull(DApplication.getInstance().courierProvider.courier)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
    }
}
