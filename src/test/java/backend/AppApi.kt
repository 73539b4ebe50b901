package backend

import android.content.Context
import android.os.Looper
import api.GsonConfigurator
import app.model.response.ApiBuilder
import balancer.BalancerProvider
import app.model.response.ApiModule
import buildinfo.AppBuildInfo
import com.google.gson.GsonBuilder
import com.zenberel.delivery.DApplication
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import preferences.ApiBaseUrlPrefs
import preferences.prefs
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.session.SessionStores
import ru.mibetec.base.resource.strings.Strings

// Test helpers: the app's API builder aimed at the backend stand-in (through the debug build's api_override),
// a log-in at the stand-in, and waiting for Rx work that ends on the main looper.
fun CourierBackend.apiBuilder(
    context: Context,
    country: Country = Country.IN,
    balancer: BalancerProvider = ApiModule.SessionApiFactory.BalancerProvider(country),
): ApiBuilder {
    AppBuildInfo.debug = true
    context.prefs().edit().putString(ApiBaseUrlPrefs.KEY, url().removeSuffix("/")).commit()
    return appApiBuilder(context, country, balancer)
}

/** The app's API builder as the component makes it, with the country's own session store. */
fun appApiBuilder(
    context: Context,
    country: Country = Country.IN,
    balancer: BalancerProvider = ApiModule.SessionApiFactory.BalancerProvider(country),
): ApiBuilder = ApiModule.createApiProvider(
    SessionStores.forCountry(context, country), balancer, ApiModule.SessionApiFactory.NoOpErrorHandler(), country,
    ApiModule.createUserAgent(country), context, DeviceIdProvider(context),
    object : GsonConfigurator { override fun configure(builder: GsonBuilder) = Unit },
)

/** Logs the courier in as the phone and SMS code steps do, and keeps the session where API clients made after it read it. */
fun CourierBackend.logIn(context: Context, phone: String, country: Country = Country.IN) {
    AppBuildInfo.debug = true
    SessionStores.forCountry(context, country).token = sessionOf(phone)
}

/**
 * A session of the courier of the phone, from a log-in of the test's own at the stand-in (of no device, so the app's
 * session stays), for calls a test makes as that courier while the app, which stores each answer's session, runs.
 */
fun CourierBackend.sessionOf(phone: String): String {
    post("request-verification-code", """{"phone":"$phone"}""")
    val answer = post("login", """{"phone":"$phone","code":"${lastCode(phone)}"}""")
    return JsonParser.parseString(answer).asJsonObject["session"].asString
}

/** Posts a JSON body to a method of the stand-in's courier API, as the courier of [session] if one is given, and returns the answer's text. */
fun CourierBackend.post(method: String, json: String, session: String? = null): String = OkHttpClient().newCall(
    Request.Builder().url(url() + "api/courier/2.x/" + method)
        .apply { session?.let { header("X-DV-Session", it) } }
        .post(json.toRequestBody("application/json".toMediaType())).build()
).execute().use { it.body!!.string() }

/** Logs the courier in through the app's own CourierProvider, as its phone and SMS code steps do. */
fun CourierBackend.logInToApp(phone: String) {
    // The app's start calls come back first: the answer to a call made without a session stores its (absent) session,
    // which would drop a log-in that it overtakes.
    val settled = System.currentTimeMillis() + 1_500
    idleMainLooperUntil { System.currentTimeMillis() > settled }
    post("request-verification-code", """{"phone":"$phone"}""")
    DApplication.getInstance().courierProvider.login(phone, lastCode(phone), null, null, false).blockingAwait()
}

/** Screen texts for view models and presenters whose texts a test doesn't read: every string is empty. */
val noStrings = Proxy.newProxyInstance(Strings::class.java.classLoader, arrayOf(Strings::class.java)) { _, _, _ -> "" } as Strings

/** Runs the main looper's queued work until [done] holds (Rx work of the app ends on the main thread). */
fun idleMainLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

fun <T : Any> Single<T>.awaitOnMainLooper(): T {
    val observer = test()
    while (!observer.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
    observer.assertNoErrors()
    return observer.values().single()
}

fun Completable.awaitOnMainLooper() {
    toSingleDefault(Unit).awaitOnMainLooper()
}
