/*
 * Builds the Screen that opens the timeslot list for one day.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import com.github.terrakok.cicerone.Screen;

import org.joda.time.LocalDate;

public interface TimeslotRepeatBookingScreens {
    Screen timeslotsScreen(LocalDate day);
}
