/*
 * Builds a Picasso whose OkHttp client sends every image request through attachHeaders. That
 * interceptor reads the session token and the current country on each request, so it follows later
 * changes without rebuilding Picasso. It adds the session header only for images on the API host
 * and port. It always sets the User-Agent.
 */
package ru.mibetec.base.utils

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import app.model.response.ApiBaseUrl
import app.model.response.ApiModule
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import ru.mibetec.base.model.country.PreferenceCountryProvider
import ru.mibetec.base.model.session.PreferencesSessionStore

object PicassoProvider {

    private fun attachHeaders(context: Context, chain: Interceptor.Chain) : Response {
        val newRequest = chain.request().newBuilder()
        val token = PreferencesSessionStore.getInstance().token
        val country = PreferenceCountryProvider.requireInstance().currentCountry
        // The base URL depends on the country; if it does not parse, apiUrl is null and the
        // session header is never added.
        val apiUrl = ApiBaseUrl.getBaseUrl(context, country).toHttpUrlOrNull()
        // OkHttp reports the scheme's default port when none is given, so an API at https and an
        // image at http on the same host differ (443 against 80).
        val url = chain.request().url
        // A null or blank token sends the request without a session header, and so does an image
        // on another host or port than the API's.
        if (!token.isNullOrBlank() && url.host == apiUrl?.host && url.port == apiUrl?.port) {
            newRequest.header("X-DV-Session", token)
        }

        val userAgent = ApiModule.createUserAgent(country)
        // header replaces any User-Agent already on the request rather than adding a second one.
        newRequest.header("User-Agent", userAgent.userAgent)
        return chain.proceed(newRequest.build())
    }

    fun createPicasso(context: Context) = Picasso.Builder(context)
        .downloader(OkHttp3Downloader(OkHttpClient.Builder().addInterceptor { attachHeaders(context, it) }.build()))
        .build()
}
