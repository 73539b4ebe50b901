package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotRepeatBookingScreens; its only state is the NavigationModule passed in.
 */
public final class RepeatBookingFactory implements Factory<TimeslotRepeatBookingScreens> {
  private final NavigationModule appComponent;

  public RepeatBookingFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public TimeslotRepeatBookingScreens get() {
    return provideRepeatBooking(appComponent);
  }

  public static RepeatBookingFactory create(NavigationModule appComponent) {
    return new RepeatBookingFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotRepeatBookingScreens provideRepeatBooking(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsRepeatBookingScreen());
  }
}
