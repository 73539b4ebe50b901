package ru.mibetec.model.analytics.events

/**
 * The system locator failed several runs in a row.
 */
object LocationStopEvent : Event("locator_default_malfunction_streak")
