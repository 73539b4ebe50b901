package ru.mibetec.model.analytics.events

/**
 * The system (LocationManager) locator gave a location (LocatorMalfunctionTracker ok event).
 */
object LocationStartEvent : Event("locator_default_ok")
