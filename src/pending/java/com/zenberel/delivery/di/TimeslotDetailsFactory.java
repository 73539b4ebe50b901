package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotDetailsRouter; its only state is the FeatureModule passed in.
 */
public final class TimeslotDetailsFactory implements Factory<TimeslotDetailsRouter> {
  private final FeatureModule appComponent;

  public TimeslotDetailsFactory(FeatureModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the FeatureModule again, and nothing is cached here.
   */
  @Override
  public TimeslotDetailsRouter get() {
    return provideTimeslotDetails(appComponent);
  }

  public static TimeslotDetailsFactory create(FeatureModule appComponent) {
    return new TimeslotDetailsFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotDetailsRouter provideTimeslotDetails(FeatureModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsDetailsScreen());
  }
}
