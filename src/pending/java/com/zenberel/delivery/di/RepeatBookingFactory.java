package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotRepeatBookingScreens; its only state is the FeatureModule passed in.
 */
public final class RepeatBookingFactory implements Factory<TimeslotRepeatBookingScreens> {
  private final FeatureModule appComponent;

  public RepeatBookingFactory(FeatureModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the FeatureModule again, and nothing is cached here.
   */
  @Override
  public TimeslotRepeatBookingScreens get() {
    return provideRepeatBooking(appComponent);
  }

  public static RepeatBookingFactory create(FeatureModule appComponent) {
    return new RepeatBookingFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotRepeatBookingScreens provideRepeatBooking(FeatureModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsRepeatBookingScreen());
  }
}
