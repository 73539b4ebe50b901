/*
 * Turns navigation inputs into Cicerone Screen objects: no input for the root, an Onboarding, a
 * LocalDate, or a TimeslotDetailsArg.
 */
package com.zenberel.delivery.ui.timeslots.flow;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg;

import org.joda.time.LocalDate;

public interface TimeslotsScreenFactory {
    Screen createRootScreen();

    Screen createOnboardingScreen(Onboarding onboarding);

    Screen createDayScreen(LocalDate localDate);

    Screen createDetailsScreen(TimeslotDetailsArg timeslotDetailsArg);
}
