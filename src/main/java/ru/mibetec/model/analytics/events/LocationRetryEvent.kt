package ru.mibetec.model.analytics.events

/**
 * The system locator works again after a failing streak.
 */
object LocationRetryEvent : Event("locator_default_recovered")
