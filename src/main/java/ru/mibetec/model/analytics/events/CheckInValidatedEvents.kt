package ru.mibetec.model.analytics.events

/**
 * The check-in location passed the distance check.
 */
object CheckInValidatedEvents : Event("checkin_location_validated")
