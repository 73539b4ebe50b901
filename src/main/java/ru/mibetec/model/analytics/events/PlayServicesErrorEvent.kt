package ru.mibetec.model.analytics.events

/**
 * The Play Services locator gave no location while running.
 */
object PlayServicesErrorEvent : Event("locator_play_services_malfunction")
