package com.zenberel.delivery.ui.timeslots.calendar;

import a5.n_2;

import org.joda.time.LocalDate;

public interface TimeslotsCalendarRouter {
    n_2 openScheduleOverview();

    n_2 openTimeslotDetails(String timeslotId, String bookingId, String contractId);

    n_2 openCancellationPolicy();

    /**
     * Joda LocalDate has no time or zone, so only the calendar day is passed on.
     */
    n_2 openDayTimeslots(LocalDate day);
}
