package ru.mibetec.model.analytics.properties

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Values are always strings, so subclasses convert numbers, booleans and enums. The default
 * systems omit POSTHOG.
 */
abstract class UserProperty(
    /**
     * Identifier of the property.
     */
    val key: String,
    /**
     * Value of the property
     */
    val value: String,
    /**
     * Whether the property is set every time or only once
     */
    val behavior: Behavior = Behavior.SET,
    /**
     * Systems to which this property should be sent
     */
    val systems: List<AnalyticsSystemType> = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.ADJUST),
) {
    enum class Behavior {
        SET,
        SET_ONCE
    }
}
