/*
 * Sends events and user properties to PostHog, but only while the remote config enables it, and
 * tags each event with a user ID built from the user type, the country code and the account ID.
 * Property changes are batched: enqueueProperty adds them to set or set-once maps under a lock and
 * posts one flush to the main looper, which captures them together as a single $set event.
 * logEvent flushes pending properties first, so they reach PostHog before the event. The last
 * identified ID is kept in private preferences so construction can re-identify the user, and a
 * blank ID logs out by clearing pending state and resetting the client.
 */
package ru.mibetec.model.analytics.systems

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import buildinfo.AppBuildInfo
import com.posthog.android.PostHog
import com.posthog.android.Properties
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.stringPreference
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.AnalyticsDependencies
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository

class PostHogAnalytics(
    private val dependencies: AnalyticsDependencies
) : AnalyticsSystem() {

    override val type: AnalyticsSystemType
        get() = AnalyticsSystemType.POSTHOG

    private val context: Context
        get() = dependencies.application
    private val config: AppConfigRepository
        get() = dependencies.appConfig
    private val countryProvider: CountryStore
        get() = dependencies.country
    private val deviceIdProvider: DeviceIdProvider2 by lazy {
        dependencies.deviceId
    }
    private val systemInfo by lazy {
        dependencies.appSettings
    }

    private val userType: String = "courier"

    private val appType: String = if (AppBuildInfo.isGlobal()) "global" else "legacy"

    private val prefs: SharedPreferences =
        context.getSharedPreferences("ru.mibetec.model.analytics.systems.posthog", Context.MODE_PRIVATE)

    private var lastIdentifiedUserId: String? by prefs.stringPreference("last_identified_id")

    /**
     * Rebuilt from the stored ID with the current country, so a stored "42" with country code XX
     * gives "courier_XX_42".
     */
    private var userId: String? = lastIdentifiedUserId?.let { this.buildUserId(it) }

    private val postHog by lazy { createPostHog() }
    private fun createPostHog(): PostHog {
        val postHogConfig = config.clientAppConfigStore.postHogConfig
        val apiKey = postHogConfig.apiKey
        val host = postHogConfig.host

        // A flush queue size of 1 asks the client to send as soon as one message is queued.
        return PostHog.Builder(context, apiKey, host)
            .flushQueueSize(1)
            .build()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var setProperties = Properties()
    private var setOnceProperties = Properties()
    private var experiments: List<AbExperiment>? = null

    init {
        dependencies.attribution.observe()
            .observeObservableOnMain()
            .subscribe { attribution ->
                val campaign = attribution.campaign
                // Only attributions that carry a campaign record UTM data; both the first-visit
                // pair and the current pair get the same source and campaign.
                if (campaign != null) {
                    setUserProperty(UserProperties.FirstVisitUtmSourceUserProperty(attribution.mediaSource))
                    setUserProperty(UserProperties.FirstVisitUtmCampaignUserProperty(campaign))
                    setUserProperty(UserProperties.UtmSourceUserProperty(attribution.mediaSource))
                    setUserProperty(UserProperties.UtmCampaignUserProperty(campaign))
                }
            }
            .verifyDisposable()

        // If there was user ID stored in preferences - re-identify
        setUserId(lastIdentifiedUserId, forceIdentify = lastIdentifiedUserId.isNullOrBlank().not())

        // Discards anything queued earlier in init, so both pending maps start empty.
        setProperties = Properties()
        setOnceProperties = Properties()
    }

    /**
     * Reading this creates the client if needed and returns its anonymous ID.
     */
    fun getDistinctId() = postHog.anonymousId

    private fun queueUserProperty(userProperty: UserProperty) =
        enqueueProperty(userProperty.key, userProperty.value, userProperty.behavior)

    private val flushRunnable = Runnable {
        flushPendingProperties()
    }
    private fun flushPendingProperties() {
        synchronized(this@PostHogAnalytics) {
            // The payload holds $set and $set_once only when their maps are non-empty; one SET
            // property and no SET_ONCE gives {$set: {key: value}}. Both maps are replaced under
            // the same lock right after the capture.
            val payload = Properties()
            if (setProperties.isNotEmpty()) {
                payload.putValue("\$set", setProperties)
            }

            if (setOnceProperties.isNotEmpty()) {
                payload.putValue("\$set_once", setOnceProperties)
            }

            postHog.capture("\$set", payload)
            setProperties = Properties()
            setOnceProperties = Properties()
        }
    }

    private fun storeLastIdentifiedUserId(id: String?) {
        lastIdentifiedUserId = id
    }

    private fun setUserId(id: String?, forceIdentify: Boolean = false) {
        // The same ID twice issues only one identify unless forced; the new ID is stored before
        // identifying or resetting.
        if (id == lastIdentifiedUserId && forceIdentify.not()) {
            Log2.debug("PostHogAnalytics") { "Skip setUserId('$id') LastID = '$lastIdentifiedUserId'" }
            return
        }

        if (forceIdentify) {
            Log2.debug("PostHogAnalytics") { "Forced identification" }
        }

        storeLastIdentifiedUserId(id)

        if (id.isNullOrBlank()) {
            Log2.debug("PostHogAnalytics") { "Logging out ID = '$id' LastID = '$lastIdentifiedUserId'" }
            reset()
        } else {
            userId = buildUserId(id)
            Log2.debug("PostHogAnalytics") { "Logging in as $userId" }
            postHog.identify(userId!!)
        }
    }

    private fun reset() {
        synchronized(this@PostHogAnalytics) {
            // Cancels a posted flush so the previous user's queued properties are not sent, then
            // flushes captured messages before clearing the client's identity.
            handler.removeCallbacks(flushRunnable)
            setProperties = Properties()
            setOnceProperties = Properties()
            experiments = null
            storeLastIdentifiedUserId(null)
            userId = null

            postHog.flush()
            postHog.reset()
        }
    }

    private fun enqueueProperty(
        key: String,
        value: String,
        behavior: UserProperty.Behavior = UserProperty.Behavior.SET
    ) {
        synchronized(this@PostHogAnalytics) {
            // Behaviors other than SET and SET_ONCE are dropped, but a flush is still scheduled.
            when (behavior) {
                UserProperty.Behavior.SET -> setProperties.putValue(key, value)
                UserProperty.Behavior.SET_ONCE -> setOnceProperties.putValue(key, value)
                else -> {} // Other behaviors are not handled
            }
            // Removing before posting keeps at most one pending flush, so properties set within
            // one main-thread pass go out in one capture.
            handler.removeCallbacks(flushRunnable)
            handler.post(flushRunnable)
        }
    }

    /**
     * Uses the PostHog-specific name when the event defines one for this system type.
     */
    private fun eventName(event: Event) = event.alternativeNames[type] ?: event.name

    private fun buildUserId(id: String, country: Country = countryProvider.country): String =
        "${userType}_${country.countryCode}_$id"

    override fun setExperiments(experiments: List<AbExperiment>) {
        if (!config.clientAppConfigStore.isPostHogEnabled) return

        // Only a changed list re-sends properties; each experiment becomes a SET property
        // "firebase_exp_<key>" with its raw value.
        if (experiments != this.experiments) {
            this.experiments = experiments
            experiments.forEach { this.enqueueProperty("firebase_exp_${it.key}", it.rawValue) }
        }
    }

    override fun setUserProperty(property: UserProperty) {
        if (!config.clientAppConfigStore.isPostHogEnabled) return

        when (property) {
            is UserProperties.UserIdUserProperty -> setUserId(property.value.ifBlank { null })
            else -> queueUserProperty(property)
        }
    }

    override fun logEvent(event: Event) {
        if (!config.clientAppConfigStore.isPostHogEnabled) return

        synchronized(this@PostHogAnalytics) {
            // Flushes synchronously so pending properties are captured before this event, and
            // cancels the posted runnable so it does not run a second time.
            if (!setProperties.isEmpty() || !setOnceProperties.isEmpty()) {
                handler.removeCallbacks(flushRunnable)
                flushRunnable.run()
            }
        }

        val countryCode = countryProvider.selectedCountry
        val commonProperties = mapOf(
            "user_type" to userType,
            "country_code" to countryCode?.countryCode,
            "user_id" to userId,
            "platform" to "android",
            "platform_version" to systemInfo.value,
            "x_device_id" to deviceIdProvider.getDeviceId(),
            "app_type" to appType,
        )

        val eventProps = Properties().apply {
            // Null common values, such as a missing selected country or user ID, are omitted.
            // Event parameters are added afterwards and can overwrite common keys, except country
            // and country_code, which are always dropped from the event.
            putAll(commonProperties.filterValues { it != null })
            putAll(event.parameters.filterNot { it.key == "country" || it.key == "country_code" })
        }

        postHog.capture(eventName(event), eventProps)
    }

    /**
     * Screens are not sent to PostHog.
     */
    override fun logScreen(screen: Screen) {
    }

    companion object
}
