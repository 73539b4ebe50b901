package com.zenberel.delivery.ui.timeslots.flow;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg;

import org.joda.time.LocalDate;

/**
 * Each method builds the AddressSelectionInteractor for one way into the timeslots flow: default,
 * onboarding, a date, or slot details.
 */
public interface TimeslotsScreenFactory {
    AddressSelectionInteractor createDefault();

    AddressSelectionInteractor createForOnboarding(Onboarding onboarding);

    AddressSelectionInteractor createForDate(LocalDate localDate);

    AddressSelectionInteractor createForTimeslotDetails(TimeslotDetailsArg timeslotDetailsArg);
}
