package ru.mibetec.model.analytics.events

/**
 * The Play Services locator works again after a failing streak.
 */
object PlayServicesRetryEvent : Event("locator_play_services_recovered")
