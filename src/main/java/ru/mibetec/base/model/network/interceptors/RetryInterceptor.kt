/*
 * Gives a request one extra attempt when a downstream interceptor throws RetryRequiredException.
 * It must come before ErrorResponseInterceptor in the chain for that exception to reach it.
 */
package ru.mibetec.base.model.network.interceptors

import ru.mibetec.base.model.network.error.ApiError
import okhttp3.Interceptor
import okhttp3.Response
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class RetryInterceptor : Interceptor {
    class RetryRequiredException : Exception()

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (ex: RetryRequiredException) {
            try {
                chain.proceed(chain.request())
            } catch (ex: RetryRequiredException) {
                // After the second failure, the error carries the last encoded path segment, for
                // example "orders" for /api/orders, or "unknown" when the path has no segments.
                val error = ApiError(
                    setOf(ApiErrorCode.UNKNOWN_ERROR),
                    null,
                    chain.request().url.encodedPathSegments.lastOrNull() ?: "unknown"
                )
                throw ApiException(error)
            }
        }
    }
}
