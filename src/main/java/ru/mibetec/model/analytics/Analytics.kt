/*
 * Fans analytics events, user properties, screens and A/B experiments out to a fixed list of
 * analytics systems. initialize must run first: it stores the dependencies that the lazy Adjust,
 * PostHog and preferences values read, and builds the system list that every tracking call walks.
 * Events and properties are filtered before sending, using either persisted flags in the
 * "analytics" shared preferences or in-memory sets that last for the current process. The dry-run
 * system receives every event and property; the others receive them only when listed in the
 * event's or property's systems.
 */
package ru.mibetec.model.analytics

import android.content.Context
import android.content.SharedPreferences
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.systems.AdjustAnalytics
import ru.mibetec.model.analytics.systems.AnalyticsSystem
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.analytics.systems.DryRunAnalytics
import ru.mibetec.model.analytics.systems.FacebookAnalytics
import ru.mibetec.model.analytics.systems.FirebaseAnalyticsSystem
import ru.mibetec.model.analytics.systems.PostHogAnalytics
import ru.mibetec.model.abtesting.local.AbExperiment

object Analytics {

    /**
     * Assigned by initialize; any tracking call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var systems: List<AnalyticsSystem>

    lateinit var dependencies: AnalyticsDependencies
        private set

    /**
     * Last screen logged; trackScreen skips a screen equal to it, so repeated reports of the same
     * screen log only once.
     */
    private var currentScreen: Screen? = null

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * Lazy so each instance is created on first read, after initialize has set dependencies; the
     * same instance serves the system list and the public accessors.
     */
    private val adjustLazy = lazy { AdjustAnalytics(dependencies) }
    private val posthogLazy = lazy { PostHogAnalytics(dependencies) }
    private val preferencesLazy = lazy {
        dependencies.application.getSharedPreferences("analytics", Context.MODE_PRIVATE)
    }

    /**
     * Names of SINGLE_PER_LAUNCH events already sent; held in memory only, so it starts empty
     * again when the process restarts.
     */
    private val launchEventNames = hashSetOf<String>()
    /**
     * Last value sent for each SET property key, with at most one entry per key.
     */
    private val recordedProperties = linkedSetOf<UserProperty>()

    internal val adjustAnalytics: AdjustAnalytics
        get() = adjustLazy.value

    val postHogAnalytics: PostHogAnalytics
        get() = posthogLazy.value

    @JvmStatic
    fun initialize(dependencies: AnalyticsDependencies) {
        this.dependencies = dependencies

        val systems = mutableListOf<AnalyticsSystem>()

        systems.add(DryRunAnalytics())
        systems.add(FacebookAnalytics(dependencies.application))
        systems.add(FirebaseAnalyticsSystem(dependencies.application))
        systems.add(adjustAnalytics)
        systems.add(postHogAnalytics)

        this.systems = systems.toList()
    }

    private fun markEventSent(event: Event) {
        when (event.behavior) {
            Event.Behavior.SINGLE -> {
                val editor = preferences.edit()
                editor.putBoolean(event.name, true)
                editor.apply()
            }
            Event.Behavior.SINGLE_PER_LAUNCH -> {
                launchEventNames.add(event.name)
            }
            Event.Behavior.REPEATABLE -> {
            }
        }
    }

    /**
     * SINGLE events are sent once across launches, as persisted by markEventSent under the event
     * name; SINGLE_PER_LAUNCH once per process.
     */
    private fun shouldSendEvent(event: Event): Boolean {
        return when (event.behavior) {
            Event.Behavior.SINGLE -> {
                !preferences.getBoolean(event.name, false)
            }
            Event.Behavior.SINGLE_PER_LAUNCH -> {
                !launchEventNames.contains(event.name)
            }
            Event.Behavior.REPEATABLE -> {
                true
            }
        }
    }

    private fun recordProperty(property: UserProperty) {
        when (property.behavior) {
            UserProperty.Behavior.SET -> {
                recordedProperties.removeAll { it.key == property.key }
                recordedProperties.add(property)
            }
            UserProperty.Behavior.SET_ONCE -> {
                val editor = preferences.edit()
                editor.putBoolean("property_" + property.key, true)
                editor.apply()
            }
        }
    }

    private fun shouldSendProperty(property: UserProperty): Boolean {
        return when (property.behavior) {
            UserProperty.Behavior.SET -> {
                // Sends only when the value differs from the one last recorded for the key, e.g.
                // setting a key to 5 twice sends once, then setting it to 6 sends again.
                recordedProperties.firstOrNull { it.key == property.key }?.value != property.value
            }
            UserProperty.Behavior.SET_ONCE -> {
                !preferences.getBoolean("property_" + property.key, false)
            }
        }
    }

    @JvmStatic
    fun setUserProperty(property: UserProperty) {
        // Check, record and send run under one lock so two threads cannot both pass the check for
        // the same property.
        synchronized(recordedProperties) {
            if (!shouldSendProperty(property)) {
                return
            }

            recordProperty(property)

            systems.forEach {
                // Skip systems the property does not name, except the dry-run system, which
                // receives all properties.
                if (!property.systems.contains(it.type) && it.type !== AnalyticsSystemType.DRY_RUN) {
                    return@forEach
                }

                it.setUserProperty(property)
            }
        }
    }

    @JvmStatic
    fun trackEvent(event: Event) {
        // Same check-then-mark sequence as setUserProperty, under a separate lock.
        synchronized(launchEventNames) {
            if (!shouldSendEvent(event)) {
                return
            }

            markEventSent(event)

            systems.forEach {
                if (!event.systems.contains(it.type) && it.type !== AnalyticsSystemType.DRY_RUN) {
                    return@forEach
                }

                it.logEvent(event)
            }
        }
    }

    @JvmStatic
    fun trackExperiments(experiments: List<AbExperiment>) {
        systems.forEach {
            it.setExperiments(experiments)
        }
    }

    @JvmStatic
    fun trackScreen(screen: Screen) {
        if (screen != currentScreen) {
            currentScreen = screen
            systems.forEach {
                it.logScreen(screen)
            }
        }
    }
}
