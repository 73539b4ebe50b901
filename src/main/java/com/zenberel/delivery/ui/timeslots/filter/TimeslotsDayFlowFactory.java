/*
 * Turns a LocalDate into the Cicerone Screen to navigate to.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import com.github.terrakok.cicerone.Screen;

import org.joda.time.LocalDate;

public interface TimeslotsDayFlowFactory {
    Screen create(LocalDate localDate);
}
