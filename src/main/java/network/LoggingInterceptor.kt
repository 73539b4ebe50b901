/*
 * Wraps OkHttp's logging interceptor so each request and response, headers and full bodies
 * included, is written as verbose log lines under the given tag.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ru.mibetec.base.logging.Log

class LoggingInterceptor(private val tag: String) : Interceptor {

    private val loggingInterceptor: HttpLoggingInterceptor

    init {
        loggingInterceptor = HttpLoggingInterceptor { message ->
            Log.logVerboseTagged(tag, message)
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return loggingInterceptor.intercept(chain)
    }
}
