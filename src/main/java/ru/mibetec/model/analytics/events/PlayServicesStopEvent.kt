package ru.mibetec.model.analytics.events

/**
 * The Play Services locator failed several runs in a row.
 */
object PlayServicesStopEvent : Event("locator_play_services_malfunction_streak")
