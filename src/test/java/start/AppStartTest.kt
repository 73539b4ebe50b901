package start

import backend.CourierBackend
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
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

        /** Logs the seeded courier in at the stand-in, as the app's phone and SMS code steps do. */
        fun logIn(phone: String): String {
            post("request-verification-code", """{"phone":"$phone"}""")
            val answer = post("login", """{"phone":"$phone","code":"${backend.lastCode(phone)}"}""")
            return JsonParser.parseString(answer).asJsonObject.get("session").asString
        }

        private fun post(method: String, json: String): String {
            val request = Request.Builder()
                .url(backend.url().removeSuffix("/") + "/api/courier/2.x/" + method)
                .post(json.toRequestBody("application/json".toMediaType()))
                .build()
            return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        }
    }

    @After
    fun forgetSession() {
        System.clearProperty(StartApplication.PROPERTY_SESSION)
    }

    @Test
    fun freshInstall() {
        val screen = FirstScreen.launch()
        println("== fresh install\n$screen")
        assertEquals("com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity", screen.activity)
    }

    @Test
    fun loggedInCourier() {
        System.setProperty(StartApplication.PROPERTY_SESSION, logIn(COURIER_PHONE))
        val screen = FirstScreen.launch()
        println("== logged-in courier\n$screen")
        assertEquals("com.zenberel.delivery.ui.main.MainActivity", screen.activity)
        assertTrue(screen.fragments.contains("com.zenberel.delivery.ui.main.view.MainFragment"))
    }
}
