/*
 * Checks each JSON response against the API envelope: it passes the server time to the app clock,
 * stores the session token, and forwards successful responses with their body restored. A failed
 * response becomes an ApiException, unless the global error handler asks for a retry. In that case
 * it throws RetryRequiredException for RetryInterceptor to catch.
 */
package ru.mibetec.base.model.network.interceptors

import ru.mibetec.base.model.network.error.ApiError
import app.clock.AppClock
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.joda.time.DateTime
import app.model.response.ApiResponse
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.session.Session

class ErrorResponseInterceptor(
    private val sessionProvider: Session,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val loggingEnabled: Boolean = true
) : Interceptor {

    private val gson = GsonBuilder().create()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            throw ApiException(ApiError(setOf(ApiErrorCode.NETWORK_ERROR)))
        }

        val contentType = response.body?.contentType()
        // Responses with no body or another media type, such as text/html, are returned untouched
        // and skip all envelope handling.
        if (contentType?.type != "application" || contentType?.subtype != "json") {
            return response
        }

        val rawBody: String
        val parsedResponse: ApiResponse
        try {
            // Reading consumes the body, so the success path below must rebuild the response from
            // rawBody. Malformed JSON ends up as the generic ApiError.
            rawBody = response.body!!.readBody()
            val element = gson.fromJson(rawBody, JsonElement::class.java)
            parsedResponse = gson.fromJson(element, ApiResponse::class.java)
        } catch (ex: Exception) {
            throw ApiException(ApiError())
        }

        // Use the time from server.
        reportServerTime(parsedResponse.serverDatetime)

        // Store a new session.
        logIfEnabled(parsedResponse.session)

        if (parsedResponse.isSuccessful) {
            return response.newBuilder()
                .body(ResponseBody.create(response.body?.contentType(), rawBody))
                .build()
        }

        // A null or empty error list becomes UNKNOWN_ERROR. Entries that parse to the same code
        // collapse into one.
        val errors = parsedResponse.errors?.map { ApiErrorCode.parse(it) }?.toSet()?.let { if (it.isEmpty()) setOf(ApiErrorCode.UNKNOWN_ERROR) else it } ?: setOf(ApiErrorCode.UNKNOWN_ERROR)
        if (globalErrorHandler.handleErrorResponse(chain.request(), errors) == GlobalErrorHandlerContract.Action.RETRY) {
            throw RetryInterceptor.RetryRequiredException()
        }

        throw ApiException(ApiError(errors, parsedResponse.parameterErrors))
    }

    private fun ResponseBody.readBody(): String {
        return source().use {
            // Buffers the whole body and decodes a clone as UTF-8, so the read does not drain the
            // buffer before the source is closed.
            it.request(Long.MAX_VALUE)
            it.buffer.clone().readString(Charsets.UTF_8)
        }
    }

    private fun reportServerTime(serverDateTime: String?) {
        try {
            // A null or unparsable timestamp throws here and is swallowed, so the clock keeps its
            // previous time.
            val dateTime = DateTime.parse(serverDateTime!!)
            AppClock.setFixedTime(dateTime)
        } catch (e: Exception) {
        }
    }

    private fun logIfEnabled(session: String?) {
        // The token is written only when loggingEnabled is true. A null session then sets it to
        // null.
        if (loggingEnabled) {
            sessionProvider.token = session
        }
    }
}
