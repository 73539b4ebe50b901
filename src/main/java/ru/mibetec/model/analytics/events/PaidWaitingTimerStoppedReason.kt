/*
 * Reasons a paid waiting timer stopped, for reporting in analytics events.
 */
package ru.mibetec.model.analytics.events

enum class PaidWaitingTimerStoppedReason {
    LOCATION_LEFT,
    GEOLOCATION_TURNED_OFF,
    INCORRECT_ADDRESS_COORDINATES,
}
