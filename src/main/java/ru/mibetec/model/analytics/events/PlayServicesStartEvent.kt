package ru.mibetec.model.analytics.events

/**
 * The Play Services locator gave a location (LocatorMalfunctionTracker ok event).
 */
object PlayServicesStartEvent : Event("locator_play_services_ok")
