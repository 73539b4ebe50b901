/*
 * Holds parameterless analytics screens as anonymous Screen subclasses. Each Screen takes two
 * names, and screens of one area share the first, for example time_slots. @JvmField lets Java read
 * most of them as static fields.
 */
package ru.mibetec.model.analytics.screens

/**
 * Analytics screens that need no parameters, under the names fragments return them by.
 */
object AnalyticsScreens {

    @JvmField
    val TIMESLOT_BOOKING: Screen = object : Screen("time_slots", "time_slot_booking") {}

    @JvmField
    val timeslotsList: Screen = object : Screen("time_slots", "time_slot_list") {}

    @JvmField
    val REGISTRATION: Screen = object : Screen("registration", "registration") {}

    @JvmField
    val REGISTRATION_FORM: Screen = object : Screen("registration", "registration_form") {}

    @JvmField
    val timeslotsCalendar: Screen = object : Screen("time_slots", "time_slot_calendar") {}

    val timeslotsAreasFilters: Screen = object : Screen("time_slots", "time_slot_areas_filters") {}

    @JvmField
    val profileSettings: Screen = object : Screen("profile", "profile_settings") {}

    @JvmField
    val SELFIE: Screen = object : Screen("profile", "profile_selfie") {}
}
