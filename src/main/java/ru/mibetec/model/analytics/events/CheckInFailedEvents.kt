package ru.mibetec.model.analytics.events

/**
 * No check-in location could be had, or it was too far.
 */
object CheckInFailedEvents : Event("checkin_location_failed")
