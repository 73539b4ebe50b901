/*
 * Adds the same headers to every request passing through it: the user agent, the device id (any
 * earlier value removed first) and, when attachSession is true, the stored session token.
 */
package network

import app.model.response.UserAgent
import okhttp3.Interceptor
import okhttp3.Response
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.session.Session

class HeadersInterceptor(
    private val agent: UserAgent,
    private val deviceIdProviderContract: DeviceIdProvider2,
    private val sessionProvider: Session,
    private val attachSession: Boolean = true
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .header("User-Agent", agent.userAgent)
            .removeHeader("X-DV-Device-Id")
            .header("X-DV-Device-Id", deviceIdProviderContract.deviceId)

        // A session header the caller already set, as in the legacy profile call, is left alone; a
        // null stored token sends the request without one.
        if (attachSession && chain.request().header("X-DV-Session") == null) {
            val sessionToken = sessionProvider.token
            if (sessionToken != null) {
                requestBuilder.header("X-DV-Session", sessionToken)
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
