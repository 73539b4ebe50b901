/*
 * Starts a CourierBackend on a free port for each test and posts raw JSON to its courier API. The
 * OkHttp client has only ErrorResponseInterceptor added. An error answer therefore surfaces from
 * execute() as an ApiException, whose error carries the code and any invalid parameters. The last
 * test calls ApiErrorCode.parse directly to check how known, unknown and null codes map.
 */
package ru.mibetec.base.model.network.error

import android.app.Application
import backend.CourierBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.network.interceptors.ErrorResponseInterceptor
import ru.mibetec.base.model.session.SessionStores

// An error answer of the courier API reaches the app's code as ApiException with its ApiErrorCode.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorAnswerTest {

    /**
     * Port 0 lets the system pick a free port; url() then gives the real address the requests are
     * built from.
     */
    private val backend = CourierBackend().start(0)

    @After
    fun stopBackend() {
        backend.stop()
    }

    /**
     * The response is closed at once, since only whether the interceptor throws matters. A
     * successful call returns nothing.
     */
    private fun post(method: String, json: String) {
        // The interceptor gets India's session store, looked up from the Robolectric application
        // on each call.
        val session = SessionStores.forCountry(RuntimeEnvironment.getApplication(), Country.IN)
        val client = OkHttpClient.Builder()
            .addInterceptor(ErrorResponseInterceptor(session, GlobalErrorHandler()))
            .build()
        val request = Request.Builder()
            .url(backend.url() + "api/courier/2.x/" + method)
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().close()
    }

    @Test
    fun profileWithoutASessionIsNotLoggedIn() {
        // The request carries only a JSON body, and the answer is expected to map to
        // NOT_LOGGED_IN.
        val exception = assertThrows(ApiException::class.java) { post("courier-profile", "{}") }

        assertEquals(ApiErrorCode.NOT_LOGGED_IN, exception.error.code)
    }

    @Test
    fun wrongSmsCodeIsAnInvalidParameter() {
        // A code is requested first so the backend holds one for the phone, which lastCode then
        // reads.
        post("request-verification-code", """{"phone":"919800000001"}""")
        // Whichever of 0000 and 1111 differs from the issued code is used, so the login always
        // sends a wrong code.
        val wrong = if (backend.lastCode("919800000001") == "0000") "1111" else "0000"

        val exception = assertThrows(ApiException::class.java) {
            post("login", """{"phone":"919800000001","code":"$wrong"}""")
        }

        assertEquals(ApiErrorCode.INVALID_PARAMETERS, exception.error.code)
        // invalidParameters maps a field name to its list of reasons; only the entry for "code" is
        // checked.
        assertEquals(listOf("invalid_value"), exception.error.invalidParameters["code"])
    }

    @Test
    fun unknownOrMissingCodesFallBackToUnknownError() {
        assertEquals(ApiErrorCode.SESSION_WAS_DROPPED, ApiErrorCode.parse("session_was_dropped"))
        // A code the enum does not know and a missing code both map to UNKNOWN_ERROR instead of
        // failing.
        assertEquals(ApiErrorCode.UNKNOWN_ERROR, ApiErrorCode.parse("code_from_a_newer_server"))
        assertEquals(ApiErrorCode.UNKNOWN_ERROR, ApiErrorCode.parse(null))
    }
}
