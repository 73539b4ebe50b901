/*
 * Identifies each analytics backend that events can be reported to.
 */
package ru.mibetec.model.analytics.systems

enum class AnalyticsSystemType {
    ADJUST, DRY_RUN, FACEBOOK, FIREBASE, POSTHOG
}
