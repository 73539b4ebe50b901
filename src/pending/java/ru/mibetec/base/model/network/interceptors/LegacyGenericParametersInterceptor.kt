/*
 * Adds fixed "v" and "av" parameters, a session header and a device-describing User-Agent to each
 * outgoing OkHttp request. intercept copies the original request into a builder, and addParameters
 * decides whether the parameters go into the URL query or into a form body. The header values are
 * then set on that same builder before the request proceeds.
 */
package ru.mibetec.base.model.network.interceptors

import android.os.Build
import app.context.AppContextHolder
import app.core.session.provider.SessionProvider
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MediaType
import okhttp3.Request.Builder
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import ru.mibetec.base.model.network.Consts

class LegacyGenericParametersInterceptor(private val sessionProvider: SessionProvider) :
    Interceptor {

    /**
     * Computed on the first request and then reused; if reading the package info throws, the fixed
     * fallback string is used, so a User-Agent is set in both cases.
     */
    private val userAgent by lazy {
        try {
            val context = AppContextHolder.appContext()
            val packageName = context.packageName
            val pinfo = context.packageManager.getPackageInfo(packageName, 0)
            val appPart = "${pinfo.versionName} (${pinfo.versionCode})"
            val devicePart = "${Build.MANUFACTURER} ${Build.MODEL}"
            "mibetec/${context.packageName}" +
                    "($appPart;" +
                    "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT});" +
                    "$devicePart)"
        } catch (e: Exception) {
            "mibetec/unknown android"
        }

    }

    override fun intercept(chain: Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Depending on method and content type, this may replace the builder's URL or its body.
        addParameters(
            requestBuilder,
            chain,
            "v" to "1.112",
            "av" to Consts.apiVersion.toString()
        )

        // Added only when currentSession returns non-null; header() replaces any earlier value
        // with the same name.
        sessionProvider.currentSession()?.let {
            requestBuilder.header("X-Mibetec-Session", it)
        }


        requestBuilder.header("User-Agent", userAgent)
        return chain.proceed(requestBuilder.build())
    }

    private fun addQueryParameters(
        requestBuilder: Builder,
        chain: Chain,
        vararg additionalParameters: Pair<String, String>
    ) {
        // Starts from the original URL, so its existing query parameters are kept and the new ones
        // are appended after them.
        val url = chain.request().url().newBuilder()
        for ((key, value) in additionalParameters) {
            url.addQueryParameter(key, value)
        }
        requestBuilder.url(url.build())
    }

    private fun addParameters(
        requestBuilder: Builder,
        chain: Chain, vararg parameters: Pair<String, String>
    ) {
        // GET requests and bodies of another type (JSON, multipart) carry the parameters in the
        // URL query. Every other method gets them appended to the form body.
        val existingBody = chain.request().body()
        val existingType = existingBody?.contentType()
        // For example, a GET always takes the query branch, a POST with a JSON body also does, and
        // a POST without a body has a null content type and takes the form branch.
        if (chain.request().method().equals("GET", ignoreCase = true) ||
            (existingType != null && !existingType.subtype().equals("x-www-form-urlencoded", ignoreCase = true))
        ) {
            addQueryParameters(requestBuilder, chain, *parameters)
        } else {
            addFormBody(requestBuilder, chain, *parameters)
        }
    }

    private fun addFormBody(
        requestBuilder: Builder,
        chain: Chain,
        vararg additionalParameters: Pair<String, String>
    ) {

        Buffer().apply {
            // A null body writes nothing, which leaves the buffer empty.
            chain.request().body()?.writeTo(this)
        }.let { existingRequestBuffer ->
            val body = existingRequestBuffer.readUtf8()
            // With an existing body "a=1", this gives "a=1&v=1.112&av=…"; with an empty body, the
            // result starts with "&".
            val concatBody =
                body + "&" + additionalParameters.map { "${it.first}=${it.second}" }
                    .joinToString("&")
            val mediaType = MediaType.parse("application/x-www-form-urlencoded")
            // post() sets the method to POST on the rebuilt request, which carries the combined
            // body.
            requestBuilder.post(
                RequestBody.create(mediaType, concatBody)
            )
        }
    }
}
