package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsDayFlowFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TimeslotsDayFlowFactory by calling the held NavigationModule on every get(). Nothing is
 * cached in this class.
 */
public final class TimeslotsFilterFactory implements Factory {
  private final NavigationModule component;



  public TimeslotsFilterFactory(NavigationModule component) {
    this.component = component;

  }

  @Override
  public TimeslotsDayFlowFactory get() {
    return provideTimeslotsFilter(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static TimeslotsFilterFactory create(NavigationModule component) {
    return new TimeslotsFilterFactory(component);
  }

  public static TimeslotsDayFlowFactory provideTimeslotsFilter(NavigationModule component) {
    return Preconditions.checkNotNull(component.createTimeslotsFilterScreen());
  }
}
