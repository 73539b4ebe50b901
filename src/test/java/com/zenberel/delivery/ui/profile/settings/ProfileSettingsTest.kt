package com.zenberel.delivery.ui.profile.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.awaitOnMainLooper
import backend.logInToApp
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.settings.editsections.EditSectionsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import registration.requisites.PersonalRequisites
import start.AppScreenTest

// Profile settings of the seeded Indian courier, through the app's graph against the stand-in.
class ProfileSettingsTest : AppScreenTest() {

    private val courierProvider get() = DApplication.getInstance().courierProvider

    @Before
    fun logIn() {
        backend.logInToApp("919800000001")
    }

    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    // Job 77: the e-mail section opens in the section editor, the new address is saved to the server.
    @Test
    fun editedEmailIsSaved() {
        val section = ProfileSettingsProvider.getInstance().getSections().first { it.sectionId == R.id.profile_settings_section_email }
        val activity = Robolectric.buildActivity(EditSectionsActivity::class.java, EditSectionsActivity.createIntent(app, section))
            .setup().get()
        settle()

        val field = activity.window.decorView.all(EditText::class.java).single()
        assertEquals("asha.courier@example.com", field.text.toString())
        field.setText("asha.new@example.com")
        activity.findViewById<View>(R.id.action).performClick()
        settle()

        courierProvider.updateCourier().awaitOnMainLooper()
        assertEquals("asha.new@example.com", courierProvider.courier!!.requisiteValue(PersonalRequisites.email))
    }
}
