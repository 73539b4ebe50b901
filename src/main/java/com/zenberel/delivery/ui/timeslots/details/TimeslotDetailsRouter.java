package com.zenberel.delivery.ui.timeslots.details;

import a5.n_2;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails;

public interface TimeslotDetailsRouter {
    n_2 openPage(String id, String title, String url);

    n_2 openOnboarding(Onboarding onboardingState);

    n_2 openFullTariffDetails(FullTariffDetails fullTariffDetails);

    /**
     * It takes the same TimeSlotBooking type as openBooking, so the method chosen, not the
     * argument, picks the target.
     */
    n_2 openBookingConfirmed(TimeSlotBooking confirmedTimeSlot);

    n_2 openBooking(TimeSlotBooking timeSlotBooking);
}
