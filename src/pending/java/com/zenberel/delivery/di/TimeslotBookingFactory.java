package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotBookingScreens; its only state is the NavigationModule passed in.
 */
public final class TimeslotBookingFactory implements Factory<TimeslotBookingScreens> {
  private final NavigationModule appComponent;

  public TimeslotBookingFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public TimeslotBookingScreens get() {
    return provideTimeslotBooking(appComponent);
  }

  public static TimeslotBookingFactory create(NavigationModule appComponent) {
    return new TimeslotBookingFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotBookingScreens provideTimeslotBooking(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsBookingScreen());
  }
}
