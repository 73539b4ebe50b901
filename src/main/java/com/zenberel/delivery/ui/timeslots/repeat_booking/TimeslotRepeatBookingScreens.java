package com.zenberel.delivery.ui.timeslots.repeat_booking;

import a5.n_2;

import org.joda.time.LocalDate;

public interface TimeslotRepeatBookingScreens {
    /**
     * Describes the timeslot list screen opened at the given day.
     */
    n_2 timeslotsScreen(LocalDate day);
}
