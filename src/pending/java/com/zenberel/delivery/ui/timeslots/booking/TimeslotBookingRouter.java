package com.zenberel.delivery.ui.timeslots.booking;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.model.onboarding.local.Onboarding;

import org.joda.time.LocalDate;

/**
 * Turns an onboarding or a chosen date into an address-selection interactor.
 */
public interface TimeslotBookingRouter {
    AddressSelectionInteractor createOnboardingCommand(Onboarding onboarding);

    AddressSelectionInteractor createDateCommand(LocalDate date);
}
