package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotBookingRouter; its only state is the NavigationModule passed in.
 */
public final class TimeslotBookingFactory implements Factory<TimeslotBookingRouter> {
  private final NavigationModule appComponent;

  public TimeslotBookingFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public TimeslotBookingRouter get() {
    return provideTimeslotBooking(appComponent);
  }

  public static TimeslotBookingFactory create(NavigationModule appComponent) {
    return new TimeslotBookingFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotBookingRouter provideTimeslotBooking(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsBookingScreen());
  }
}
