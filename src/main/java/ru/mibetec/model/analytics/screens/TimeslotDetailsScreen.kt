/*
 * The time slot details screen, in the time_slots area.
 */
package ru.mibetec.model.analytics.screens

object TimeslotDetailsScreen : Screen("time_slots", "time_slot_details")
