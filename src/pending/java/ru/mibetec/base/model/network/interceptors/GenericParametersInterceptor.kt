package ru.mibetec.base.model.network.interceptors

import app.core.build.settings.BuildSettings
import app.core.session.provider.SessionProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds generic parameters, similar to LegacyGenericParametersInterceptor,
 * but without adding them to query or form data.
 */
class GenericParametersInterceptor(
    private val sessionProvider: SessionProvider
) : Interceptor {

    /**
     * Computed once per interceptor, because the build language cannot change at runtime.
     */
    private val serverLanguage: String by lazy {
        // The server uses an uncommon language code for Korean.
        val lang = BuildSettings.language().lowercase(Locale.US)
        if (lang == "ko") {
            "kr"
        } else {
            lang
        }
    }

    /**
     * For example, a Korean build yields
     * "kr-courier-app-main-android/<versionName>.<buildNumber>".
     */
    val userAgent by lazy {
        "$serverLanguage-courier-app-main-android/" +
                "${BuildSettings.versionName()}.${BuildSettings.buildNumber()}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("User-Agent", userAgent)
        // With no current session the X-DV-Session header is left off; header() replaces any value
        // already set.
        sessionProvider.currentSession()?.let { session ->
            requestBuilder.header("X-DV-Session", session)
        }
        return chain.proceed(requestBuilder.build())
    }
}
