package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TimeslotDetailsRouter; its only state is the NavigationModule passed in.
 */
public final class TimeslotDetailsFactory implements Factory<TimeslotDetailsRouter> {
  private final NavigationModule appComponent;

  public TimeslotDetailsFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public TimeslotDetailsRouter get() {
    return provideTimeslotDetails(appComponent);
  }

  public static TimeslotDetailsFactory create(NavigationModule appComponent) {
    return new TimeslotDetailsFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TimeslotDetailsRouter provideTimeslotDetails(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTimeslotsDetailsScreen());
  }
}
