package ru.mibetec.model.analytics.events

/**
 * A check-in had no usable cached location and asked for a fresh one.
 */
object CheckInFetchEvents : Event("checkin_location_fetch")
