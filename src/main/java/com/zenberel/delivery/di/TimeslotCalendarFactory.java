package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotsCalendarRouter; its only state is the NavigationModule passed in.
 */
public final class TimeslotCalendarFactory implements Factory<TimeslotsCalendarRouter> {
  private final NavigationModule appComponent;

  public TimeslotCalendarFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public TimeslotsCalendarRouter get() {
    return provideTimeslotCalendar(appComponent);
  }

  public static TimeslotCalendarFactory create(NavigationModule appComponent) {
    return new TimeslotCalendarFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotsCalendarRouter provideTimeslotCalendar(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsCalendarScreen());
  }
}
