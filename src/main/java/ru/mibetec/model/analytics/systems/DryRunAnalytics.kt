/*
 * Implements the analytics contract by writing each user property, event and screen to the verbose
 * log under one fixed tag instead of sending it anywhere, and keeps the base no-op for
 * experiments.
 */
package ru.mibetec.model.analytics.systems

import ru.mibetec.base.logging.Log
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Dry run analytics system which simply logs event without processing them
 */
class DryRunAnalytics : AnalyticsSystem() {
    override val type: AnalyticsSystemType = AnalyticsSystemType.DRY_RUN

    override fun setUserProperty(property: UserProperty) {
        Log.verbose(LOG_TAG, "User property: ${property.key} = ${property.value}")
    }

    override fun logEvent(event: Event) {
        Log.verbose(LOG_TAG, "Event: ${event.name} params: ${event.parameters}")
    }

    override fun logScreen(screen: Screen) {
        // Category and name are printed first, followed by the parameter map's own string form.
        Log.verbose(LOG_TAG, "Screen: ${screen.category} ${screen.name} parameters: ${screen.parameters}")
    }

    companion object {
        private const val LOG_TAG = "DryRunAnalytics"
    }
}
