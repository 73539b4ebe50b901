package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotsCalendarRouter; its only state is the FeatureModule passed in.
 */
public final class TimeslotCalendarFactory implements Factory<TimeslotsCalendarRouter> {
  private final FeatureModule appComponent;

  public TimeslotCalendarFactory(FeatureModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the FeatureModule again, and nothing is cached here.
   */
  @Override
  public TimeslotsCalendarRouter get() {
    return provideTimeslotCalendar(appComponent);
  }

  public static TimeslotCalendarFactory create(FeatureModule appComponent) {
    return new TimeslotCalendarFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotsCalendarRouter provideTimeslotCalendar(FeatureModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsCalendarScreen());
  }
}
