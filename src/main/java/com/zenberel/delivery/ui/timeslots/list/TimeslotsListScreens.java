/*
 * Builds the navigation Screens the timeslot list opens: one timeslot's details, or repeat booking
 * from a base day.
 */
package com.zenberel.delivery.ui.timeslots.list;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg;

import com.github.terrakok.cicerone.Screen;

import org.joda.time.LocalDate;

public interface TimeslotsListScreens {

    Screen timeslotDetailsScreen(TimeslotDetailsArg arg);

    Screen repeatBookingScreen(LocalDate baseDay);
}
