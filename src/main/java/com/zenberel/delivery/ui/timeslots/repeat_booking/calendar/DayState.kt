/*
 * The states of a calendar cell; DayView maps each to clickability and styling.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

enum class DayState {
    UNAVAILABLE, BASE_DAY, AVAILABLE, SELECTED
}
