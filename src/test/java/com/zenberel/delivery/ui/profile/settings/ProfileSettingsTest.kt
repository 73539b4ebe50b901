package com.zenberel.delivery.ui.profile.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.CourierBackend
import backend.awaitOnMainLooper
import backend.startBackendForApp
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.settings.editsections.EditSectionsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import registration.requisites.PersonalRequisites
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApplication

// Profile settings of the seeded Indian courier, through the app's graph against the stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class ProfileSettingsTest {

    companion object {
        private lateinit var backend: CourierBackend
        private const val PHONE = "919800000001"

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = startBackendForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    private val app get() = DApplication.getInstance()

    @Before
    fun logIn() {
        val request = Request.Builder()
            .url(backend.url().removeSuffix("/") + "/api/courier/2.x/request-verification-code")
            .post("""{"phone":"$PHONE"}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().close()
        app.courierProvider.login(PHONE, backend.lastCode(PHONE), null, null, false).awaitOnMainLooper()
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
        val activity = Robolectric.buildActivity(EditSectionsActivity::class.java, EditSectionsActivity.createIntent(RuntimeEnvironment.getApplication(), section))
            .setup().get()
        settle()

        val field = activity.window.decorView.all(EditText::class.java).single()
        assertEquals("asha.courier@example.com", field.text.toString())
        field.setText("asha.new@example.com")
        activity.findViewById<View>(R.id.action).performClick()
        settle()

        app.courierProvider.updateCourier().awaitOnMainLooper()
        assertEquals("asha.new@example.com", app.courierProvider.courier!!.requisiteValue(PersonalRequisites.email))
    }
}
