package start

import backend.CourierBackend
import com.zenberel.delivery.DApplication
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start command: the app runs from its launcher under DApplication against the backend
 * stand-in, and the first screen is printed. `mvn -B test -Dtest=AppStartTest`
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class)
class AppStartTest {

    companion object {
        private lateinit var backend: CourierBackend

        /** Started before the application, which reads the stand-in's address as it is created. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = CourierBackend().start(0)
            System.setProperty(StartApplication.PROPERTY_API, backend.url().removeSuffix("/"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }

        /** A courier of the stand-in's seed. */
        const val COURIER_PHONE = "919800000001"

        private fun post(method: String, json: String): String {
            val request = Request.Builder()
                .url(backend.url().removeSuffix("/") + "/api/courier/2.x/" + method)
                .post(json.toRequestBody("application/json".toMediaType()))
                .build()
            return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        }
    }

    @Test
    fun freshInstall() {
        val screen = FirstScreen.launch()
        println("== fresh install\n$screen")
        assertEquals("com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity", screen.activity)
    }

    @Test
    fun loggedInCourier() {
        // The app's own log-in: the phone step asks for a code, the code step logs the courier in.
        post("request-verification-code", """{"phone":"$COURIER_PHONE"}""")
        DApplication.getInstance().courierProvider
            .login(COURIER_PHONE, backend.lastCode(COURIER_PHONE), null, null, false).blockingAwait()
        val screen = FirstScreen.launch()
        println("== logged-in courier\n$screen")
        // The main screen with its TAKING tab; the seeded unread announcement opens over it.
        assertTrue(screen.below.first().startsWith("com.zenberel.delivery.ui.main.MainActivity > com.zenberel.delivery.ui.main.view.MainFragment"))
        assertTrue(screen.below.first().contains("com.zenberel.delivery.ui.taking.home.TakingHomeFragment"))
        assertEquals("ru.mibetec.ui.announcement.AnnouncementActivity", screen.activity)
    }
}
