/*
 * Declares what a repeat-booking presenter can make its screen do: show the timeslot title, the
 * base date and the selected and available dates, toggle the book button and progress, and show a
 * confirmation, a success or an error.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import java.util.List;

import moxy.MvpView;

import org.joda.time.LocalDate;

public interface TimeslotRepeatBookingView extends MvpView {

    void displayTimeslotTitle(String title);

    void displayBaseDate(LocalDate date);

    void displaySelectedDates(List dates);

    void displayAvailableDates(List dates);

    void disableBookButton();

    void enableBookButton();

    void showBookingProgress();

    void hideBookingProgress();

    void showBookingConfirmationDialog(String bookingConfirmationMessage, String timeslotDetails);

    void showBookingSuccessMessage();

    void showBookingErrorMessage(String errorMessage);
}
