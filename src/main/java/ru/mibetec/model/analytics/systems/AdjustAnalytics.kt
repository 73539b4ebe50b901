/*
 * Sends selected app events, user properties and deep links to the Adjust SDK, and turns its
 * attribution results into records the app saves. The constructor configures and starts the SDK
 * from build info and the user's country. It then registers activity callbacks that forward resume
 * and pause to the SDK. Each logged event is matched by its class to a token, taken either from
 * one global table or from per-country tables, depending on a build flag. Events without a token
 * are not tracked, and screens are not reported at all.
 */
package ru.mibetec.model.analytics.systems

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import buildinfo.AppBuildInfo
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import kotlin.reflect.KClass
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.AnalyticsDependencies
import ru.mibetec.model.analytics.events.AppLinkOpened
import ru.mibetec.model.analytics.events.Approved
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.events.FifthShiftCompleted
import ru.mibetec.model.analytics.events.FirstOrderAcceptedEvent
import ru.mibetec.model.analytics.events.FirstOrderCompletedEvent
import ru.mibetec.model.analytics.events.FirstShiftCompleted
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.attribution.local.AttributionSource

internal class AdjustAnalytics(
    private val dependencies: AnalyticsDependencies
) : AnalyticsSystem() {

    override val type: AnalyticsSystemType = AnalyticsSystemType.ADJUST

    /**
     * Read through the dependencies on every access rather than stored in a field.
     */
    private val application get() = dependencies.application

    /**
     * Held in one field so that the same object is the one registered with the application in
     * init.
     */
    private val lifecycleCallbacks = LifecycleCallbacks()

    /**
     * Per-country tables keyed by event class. A country missing here yields no token, so its
     * events are not tracked unless global tokens are enabled.
     */
    private val countryEventTokens: Map<Country, Map<KClass<*>, String>> = buildCountryTokens {
        putCountryTokens(
            tokens = this,
            Country.IN, // India
            mapOf(
                Approved::class to "b2qzsu",
                FirstOrderCompletedEvent::class to "2sj4sp",
                FirstOrderAcceptedEvent::class to "9bee9g",
                RegisteredEvent::class to "ckrrxp",
                PromoCodeActivationEvent::class to "o7fbi6",
                FirstShiftCompleted::class to "4k31j6",
                FifthShiftCompleted::class to "jo9kn9",
            )
        )
        putCountryTokens(
            tokens = this,
            Country.TR, // Turkey
            mapOf(
                Approved::class to "m20g36",
                FirstOrderCompletedEvent::class to "3717f3",
                FirstOrderAcceptedEvent::class to "dzpx4r",
                RegisteredEvent::class to "uejfjv",
                PromoCodeActivationEvent::class to "5uls5v",
                FirstShiftCompleted::class to "lxomij",
                FifthShiftCompleted::class to "5g6mx4",
            )
        )
        putCountryTokens(
            tokens = this,
            Country.BR, // Brazil
            mapOf(
                Approved::class to "uc2c6g",
                FirstOrderCompletedEvent::class to "rkgsax",
                FirstOrderAcceptedEvent::class to "5wjw1c",
                RegisteredEvent::class to "rkoo5u",
                PromoCodeActivationEvent::class to "bh4e1b",
                FirstShiftCompleted::class to "kvnxk7",
                FifthShiftCompleted::class to "ej39dg",
            )
        )
        putCountryTokens(
            tokens = this,
            Country.ID, // Indonesia
            mapOf(
                Approved::class to "14m0lj",
                FirstOrderCompletedEvent::class to "tzdcps",
                FirstOrderAcceptedEvent::class to "t45tiq",
                RegisteredEvent::class to "lz3kv3",
                PromoCodeActivationEvent::class to "bcsu7d",
                FirstShiftCompleted::class to "eqg8lq",
                FifthShiftCompleted::class to "z0qrvw",
            )
        )
        putCountryTokens(
            tokens = this,
            Country.MX, // Mexico
            mapOf(
                Approved::class to "rvx8xt",
                FirstOrderCompletedEvent::class to "g2bxzo",
                FirstOrderAcceptedEvent::class to "7cmetu",
                RegisteredEvent::class to "wvljuu",
                PromoCodeActivationEvent::class to "vau03y",
                FirstShiftCompleted::class to "89ehkl",
                FifthShiftCompleted::class to "35rd7t",
            )
        )
    }

    /**
     * Used instead of the country tables whenever AppBuildInfo.useGlobalTokens() returns true.
     */
    private val eventTokens: Map<KClass<*>, String> = mapOf(
        Approved::class to "sfu7z3",
        FirstOrderCompletedEvent::class to "yfbwdc",
        FirstOrderAcceptedEvent::class to "accj33",
        RegisteredEvent::class to "fy3kor",
        PromoCodeActivationEvent::class to "z1dea3",
        FirstShiftCompleted::class to "uqweh0",
        FifthShiftCompleted::class to "iaqrcx",
    )

    init {
        val environment: String
        val logLevel: LogLevel
        // Sandbox builds use the sandbox environment with verbose logging, and all other builds
        // use production with logging suppressed.
        if (AppBuildInfo.isSandbox()) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX
            logLevel = LogLevel.VERBOSE
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION
            logLevel = LogLevel.SUPRESS
        }
        val config = AdjustConfig(application, AppBuildInfo.appToken(), environment)
        // The app secret is stored as "(id, info1, info2, info3, info4)"
        val appSecret = AppBuildInfo.appSecret()
            .replace("(", "")
            .replace(")", "")
            .split(", ")
            .map { it.toLong() }
        // Parsing trace: "(1, 2, 3, 4, 5)" loses its brackets, splits on comma-space into five
        // strings and maps to the longs 1 through 5. Another separator or a non-numeric part
        // throws NumberFormatException, and fewer than five parts throws IndexOutOfBoundsException
        // here.
        config.setAppSecret(appSecret[0], appSecret[1], appSecret[2], appSecret[3], appSecret[4])
        config.setLogLevel(logLevel)

        // Check the region
        val userCountry = dependencies.country.country
        // Only India gets a dedicated URL strategy, and every other country keeps the SDK default.
        if (userCountry == Country.IN) {
            config.setUrlStrategy(AdjustConfig.URL_STRATEGY_INDIA)
        }

        // The lambda passes this instance to the companion handler, which needs its dependencies
        // to reach the tracker and the attribution store.
        config.setOnAttributionChangedListener { attribution: AdjustAttribution ->
            handleAttribution(this, attribution)
        }
        config.setPreinstallTrackingEnabled(true)

        AdjustOaid.readOaid(application)

        // Every setter on config runs before this call, which starts the SDK with that
        // configuration.
        Adjust.onCreate(config)

        // The id arrives in a callback and is only logged, so a null id is logged as "null".
        Adjust.getGoogleAdId(application) {
            logGoogleAdId(it)
        }
        // Registered after Adjust.onCreate, so the forwarded resume and pause calls reach an SDK
        // that has already been created.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private fun logGoogleAdId(id: String?) {
        Log.logAssertTagged(tag = "AD", info = "Google Ad Id: $id")
    }

    /**
     * Creates a fresh HashMap, runs the block with it as receiver and returns it typed as a
     * read-only Map.
     */
    private fun buildCountryTokens(
        block: HashMap<Country, Map<KClass<*>, String>>.() -> Unit
    ): Map<Country, Map<KClass<*>, String>> {
        return HashMap<Country, Map<KClass<*>, String>>()
            .apply { block() }
    }

    /**
     * Assigns by key, so a second call for the same country replaces the table stored earlier.
     */
    private fun putCountryTokens(
        tokens: HashMap<Country, Map<KClass<*>, String>>,
        country: Country,
        countryTokens: Map<KClass<*>, String>
    ) {
        tokens[country] = countryTokens
    }

    /**
     * Looks up the exact runtime class, so a subclass of a listed event does not match. Example:
     * with global tokens off and the user in BR, a RegisteredEvent resolves to the BR entry, while
     * a user in an unlisted country gets null.
     */
    private fun getEventToken(event: Event): String? {
        return if (AppBuildInfo.useGlobalTokens()) {
            eventTokens[event::class]
        } else {
            val userCountry = dependencies.country.country
            countryEventTokens[userCountry]?.get(event::class)
        }
    }

    override fun setUserProperty(property: UserProperty) {
        // Save properties as session callback parameters
        Adjust.addSessionCallbackParameter(property.key, property.value)
    }

    /**
     * Deep link handling runs before the token lookup. AppLinkOpened has no token in either table,
     * so it still reaches the SDK even though no event is tracked for it.
     */
    override fun logEvent(event: Event) {
        // Log deep link opening
        if (event is AppLinkOpened) {
            val deepLinkUri: Uri = Uri.parse(event.link)
            handleDeepLink(deepLinkUri)
        }

        val eventToken = getEventToken(event) ?: return
        val adjustEvent = AdjustEvent(eventToken)
        // Every value is converted with toString before being attached, so an Int 5 is sent as
        // "5".
        event.parameters.forEach { (key, value) -> adjustEvent.addCallbackParameter(key, value.toString()) }
        Adjust.trackEvent(adjustEvent)
    }

    private fun handleDeepLink(uri: Uri) {
        Adjust.appWillOpenUrl(uri, application)
    }

    override fun logScreen(screen: Screen) {
        // Not implemented
    }

    /**
     * Delegates straight to Adjust.getAdid() with no caching.
     */
    fun getAdid() = Adjust.getAdid()

    /**
     * Only resume and pause are forwarded to the SDK, and the remaining callbacks do nothing.
     */
    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * Runs on each attribution change from the SDK listener, and every call saves a new record
         * whose install time is the tracker's current time.
         */
        private fun handleAttribution(analytics: AdjustAnalytics, adjustAttribution: AdjustAttribution) {
            Log.logAssertTagged(
                tag = "Attribution",
                info = "Adjust attribution received: ${adjustAttribution.trackerName}"
            )

            // A null network is recorded as "organic". The creative is kept as the promo only when
            // the ad group is exactly "promo": adgroup "promo" with creative "X" gives promo "X",
            // and any other adgroup gives null.
            val attribution = Attribution(
                attributionSource = AttributionSource.ADJUST,
                mediaSource = adjustAttribution.network ?: "organic",
                campaign = adjustAttribution.campaign,
                installTime = analytics.dependencies.tracker.now(),
                promo = if (adjustAttribution.adgroup == "promo") {
                    adjustAttribution.creative
                } else {
                    null
                },
            )
            analytics.dependencies.attribution.save(attribution)
        }
    }
}
