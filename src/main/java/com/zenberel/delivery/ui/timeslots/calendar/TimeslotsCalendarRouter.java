/*
 * Describes where the timeslot calendar can lead, returning each target as a cicerone Screen
 * without navigating itself.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import com.github.terrakok.cicerone.Screen;

import org.joda.time.LocalDate;

public interface TimeslotsCalendarRouter {
    Screen openScheduleOverview();

    Screen openTimeslotDetails(String timeslotId, String bookingId, String contractId);

    Screen openCancellationPolicy();

    Screen openDayTimeslots(LocalDate day);
}
