package ru.mibetec.model.analytics.systems

import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.properties.UserProperty
import ru.mibetec.model.analytics.screens.Screen

/**
 * Defines which system should process data.
 */
abstract class AnalyticsSystem {

    /**
     * Type of the analytics system
     */
    abstract val type: AnalyticsSystemType

    /**
     * Set the value of a user [property]
     */
    abstract fun setUserProperty(property: UserProperty)

    /**
     * Log [event]
     */
    abstract fun logEvent(event: Event)

    /**
     * Log [screen]
     */
    abstract fun logScreen(screen: Screen)

    /**
     * Set A/B Testing experiments
     */
    open fun setExperiments(experiments: List<AbExperiment>) {}
}
