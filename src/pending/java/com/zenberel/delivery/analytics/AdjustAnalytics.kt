/*
 * Wires the Adjust SDK into the app's analytics layer. The constructor builds an AdjustConfig
 * whose environment and log level follow the sandbox build flag, starts the SDK, asks for the
 * Google advertiser id and registers activity callbacks that forward pause and resume. Attribution
 * changes from the SDK become AttributionData and go to the AttributionProvider. sendEvent looks
 * up a token in a country-to-event map, using the country reported by CountryManager at send time,
 * and drops the event without a trace when that country has no token for it. Session parameters
 * are added or removed depending on whether the value is null.
 */
package com.zenberel.delivery.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeviceIdsRead

import com.zenberel.delivery.analytics.attribution.local.AttributionData
import com.zenberel.delivery.analytics.attribution.local.AttributionSource
import com.zenberel.delivery.analytics.provider.AttributionProvider
import com.zenberel.delivery.analytics.events.AnalyticsEvent
import com.zenberel.delivery.analytics.events.AnalyticsEvent2
import platform.core.base.config.build.BuildSettings
import ru.mibetec.base.logging.Logger

import org.joda.time.DateTime

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryManager

class AdjustAnalytics(application: Application, attributionProvider: AttributionProvider) : BaseAnalytics(application) {

    /**
     * One instance is kept in a field, so the object registered with the Application stays tied to
     * this analytics object.
     */
    private val lifecycleCallbacks = LifecycleCallbacks()

    /**
     * Property initializers and init blocks run in declaration order, so countryEventTokens,
     * declared below, is filled only after this block has started the SDK and registered the
     * callbacks.
     */
    init {
        val logLevel: LogLevel;
        val env: String;

        // Sandbox builds get VERBOSE logging and the sandbox environment; every other build gets
        // SUPRESS and production. Both vals are assigned in each branch, which lets them stay val.
        if (BuildSettings.isSandbox()) {
            logLevel = LogLevel.VERBOSE;
            env = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {
            logLevel = LogLevel.SUPRESS;
            env = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }

        val adjustConfig = AdjustConfig(application, "ADJUST_APP_TOKEN", env);
        // The app secret is kept as "(id, info1, info2, info3, info4)"
        val appSecret = "(0, 0, 0, 0, 0)".replace("(", "").replace(")", "").split(", ").map { it.toLong() };
        // The string must reduce to at least five integers separated by ", ". For example, "(7, 1,
        // 2, 3, 4)" becomes [7, 1, 2, 3, 4], which fills the five arguments in order. Fewer parts
        // throw IndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException while the constructor runs.
        adjustConfig.setAppSecret(appSecret[0], appSecret[1], appSecret[2], appSecret[3], appSecret[4]);
        adjustConfig.setLogLevel(logLevel);
        // The listener keeps the provider, so every attribution change the SDK reports reaches it.
        adjustConfig.setOnAttributionChangedListener(AttributionListener(logLevel, attributionProvider));
        // All setters run before onCreate, so the SDK starts with the log level, secret and
        // listener already in the config.
        Adjust.onCreate(adjustConfig);

        // Read the Google advertiser id
        Adjust.getGoogleAdId(application, GoogleAdIdReader)

        // Add lifecycle callbacks
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * A null value removes the named parameter; any other value adds it. Passing null is therefore
     * the way to clear one.
     */
    override fun setSessionParameter(name: String, v: String?) {
        if (v == null) {
            Adjust.removeSessionCallbackParameter(name)
        } else {
            Adjust.addSessionCallbackParameter(name, v)
        }
    }

    /**
     * When findToken returns null, nothing is tracked. A null parameters map still tracks the
     * event, just without callback parameters. Null values are skipped: {"city" to "x", "promo" to
     * null} adds only city.
     */
    override fun sendEvent(context: Context?, event: AnalyticsEvent, parameters: HashMap<String, String?>?) {
        findToken(event)?.let {  identifier ->
            AdjustEvent(identifier).also { adjustEvent ->
                parameters?.filterValues { it != null }?.forEach { parameter ->
                    adjustEvent.addCallbackParameter(parameter.key, parameter.value)
                }
                Adjust.trackEvent(adjustEvent)
            }
        }
    }

    override fun onUserIdChanged(id: String?) {
    }

    //<editor-fold desc="LifecycleCallbacks">
    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * This fires for every activity, so each activity transition moves the SDK between paused
         * and resumed.
         */
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        /**
         * The remaining lifecycle callbacks do nothing.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

    }
    //</editor-fold>

    //<editor-fold desc="Attribution">


    //<editor-fold desc="GoogleAdId">
    private object GoogleAdIdReader : OnDeviceIdsRead {
        override fun onGoogleAdIdRead(googleAdId: String?) {
            // The id is only logged under the "AD" tag, and the value can be null.
            Logger.log("AD", "Google Ad Id: $googleAdId")
        }
    }
    //</editor-fold>

    private class AttributionListener(logLevel: LogLevel, private val attributionProvider: AttributionProvider) : OnAttributionChangedListener {
        /**
         * A null network is reported as "organic", and the campaign is passed on unchanged. The
         * timestamp is the moment this callback runs.
         */
        override fun onAttributionChanged(data: AdjustAttribution) {
            attributionProvider.onAttributionData(
                    AttributionData(AttributionSource.ADJUST, data.network ?: "organic", data.campaign, DateTime.now())
            )
        }
    }

    // this is for country -> event -> token
    private val countryEventTokens: Map<Country, Map<AnalyticsEvent, String>> = buildTokenMap { countryEventTokens ->
        countryEventTokens.putTokens(Country.RU, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "3fbe0l",
                AnalyticsEvent2.ORDER_TAKEN to "d6hmcy",
                AnalyticsEvent2.LOGIN to "gm9uep",
                AnalyticsEvent2.SIGN_UP to "6hcpos"
        ))
        countryEventTokens.putTokens(Country.IN, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "b2qzsu",
                AnalyticsEvent2.ORDER_TAKEN to "2sj4sp",
                AnalyticsEvent2.LOGIN to "9bee9g",
                AnalyticsEvent2.SIGN_UP to "ckrrxp"
        ))
        countryEventTokens.putTokens(Country.TR, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "m20g36",
                AnalyticsEvent2.ORDER_TAKEN to "3717f3",
                AnalyticsEvent2.LOGIN to "dzpx4r",
                AnalyticsEvent2.SIGN_UP to "uejfjv"
        ))
        countryEventTokens.putTokens(Country.KR, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "4albti",
                AnalyticsEvent2.ORDER_TAKEN to "taqu90",
                AnalyticsEvent2.LOGIN to "727c6v",
                AnalyticsEvent2.SIGN_UP to "o2y3gi"
        ))
        countryEventTokens.putTokens(Country.BR, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "uc2c6g",
                AnalyticsEvent2.ORDER_TAKEN to "rkgsax",
                AnalyticsEvent2.LOGIN to "5wjw1c",
                AnalyticsEvent2.SIGN_UP to "rkoo5u"
        ))
        countryEventTokens.putTokens(Country.ID, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "14m0lj",
                AnalyticsEvent2.ORDER_TAKEN to "tzdcps",
                AnalyticsEvent2.LOGIN to "t45tiq",
                AnalyticsEvent2.SIGN_UP to "lz3kv3"
        ))
        countryEventTokens.putTokens(Country.MX, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "rvx8xt",
                AnalyticsEvent2.ORDER_TAKEN to "g2bxzo",
                AnalyticsEvent2.LOGIN to "7cmetu",
                AnalyticsEvent2.SIGN_UP to "wvljuu"
        ))
        countryEventTokens.putTokens(Country.VN, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "2t0l00",
                AnalyticsEvent2.ORDER_TAKEN to "oaiipp",
                AnalyticsEvent2.LOGIN to "mkwndz",
                AnalyticsEvent2.SIGN_UP to "y3rxa4"
        ))
        countryEventTokens.putTokens(Country.PH, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "2x3w9a",
                AnalyticsEvent2.ORDER_TAKEN to "2dm6kp",
                AnalyticsEvent2.LOGIN to "kw4wcp",
                AnalyticsEvent2.SIGN_UP to "4j1nyt"
        ))
        countryEventTokens.putTokens(Country.MY, mapOf(
                AnalyticsEvent2.ORDER_COMPLETED to "a3xi9h",
                AnalyticsEvent2.ORDER_TAKEN to "k6asz7",
                AnalyticsEvent2.LOGIN to "ap0g5q",
                AnalyticsEvent2.SIGN_UP to "1v44ro"
        ))
    }

    /**
     * Creates a HashMap, lets the block fill it, and returns it typed as a read-only Map.
     */
    private fun buildTokenMap(block: (MutableMap<Country, Map<AnalyticsEvent, String>>) -> Unit): Map<Country, Map<AnalyticsEvent, String>> {
        val map: MutableMap<Country, Map<AnalyticsEvent, String>> = HashMap()
        block(map)
        return map
    }

    /**
     * Putting the same country a second time replaces its earlier token map.
     */
    private fun MutableMap<Country, Map<AnalyticsEvent, String>>.putTokens(country: Country, tokens: Map<AnalyticsEvent, String>) {
        this[country] = tokens
    }

    /**
     * The country is read on every call, so a country change switches tokens for later events. The
     * result is null when the current country is not one of the ten in the map, or when the event
     * is not one of the four AnalyticsEvent2 entries listed for that country.
     */
    private fun findToken(forEvent: AnalyticsEvent): String? {
        val currentCountry = CountryManager.instance.countryProvider().country()
        val token = countryEventTokens[currentCountry]?.get(forEvent)
        return token
    }
    //</editor-fold>
}
