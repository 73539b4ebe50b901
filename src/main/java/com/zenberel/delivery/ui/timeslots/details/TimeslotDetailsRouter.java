/*
 * Describes the targets reachable from timeslot details as cicerone Screen values: a page by id,
 * title and url, onboarding, full tariff details, and booking or confirmed booking.
 */
package com.zenberel.delivery.ui.timeslots.details;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails;

public interface TimeslotDetailsRouter {
    Screen openPage(String id, String title, String url);

    Screen openOnboarding(Onboarding onboardingState);

    Screen openFullTariffDetails(FullTariffDetails fullTariffDetails);

    Screen openBookingConfirmed(TimeSlotBooking confirmedTimeSlot);

    Screen openBooking(TimeSlotBooking timeSlotBooking);
}
