/*
 * Produces the Cicerone Screen for showing a given onboarding and the Screen for a given date.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.onboarding.local.Onboarding;

import org.joda.time.LocalDate;

public interface TimeslotBookingRouter {
    Screen createOnboardingCommand(Onboarding onboarding);

    Screen createDateCommand(LocalDate date);
}
