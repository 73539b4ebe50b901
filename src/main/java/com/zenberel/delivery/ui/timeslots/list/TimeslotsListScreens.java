package com.zenberel.delivery.ui.timeslots.list;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg;

import a5.n_2;

import org.joda.time.LocalDate;

/**
 * Screens opened from the list. Details takes the chosen timeslot's argument, and repeat booking
 * takes the day it is based on.
 */
public interface TimeslotsListScreens {

    n_2 timeslotDetailsScreen(TimeslotDetailsArg arg);

    n_2 repeatBookingScreen(LocalDate baseDay);
}
