package com.zenberel.delivery.ui.timeslots.filter;

import navigation.AddressSelectionInteractor;

import org.joda.time.LocalDate;

/**
 * Turns a chosen date into an AddressSelectionInteractor for that day.
 */
public interface TimeslotsDayFlowFactory {
    AddressSelectionInteractor create(LocalDate localDate);
}
