package ru.mibetec.model.analytics.events

/**
 * The system locator gave no location while running.
 */
object LocationErrorEvent : Event("locator_default_malfunction")
