package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsDayFlowFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TimeslotsDayFlowFactory by calling the held AppComponent on every get(). Nothing is
 * cached in this class.
 */
public final class TimeslotsFilterFactory implements Factory {
  private final AppComponent component;



  public TimeslotsFilterFactory(AppComponent component) {
    this.component = component;

  }

  @Override
  public TimeslotsDayFlowFactory get() {
    return provideTimeslotsFilter(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static TimeslotsFilterFactory create(AppComponent component) {
    return new TimeslotsFilterFactory(component);
  }

  public static TimeslotsDayFlowFactory provideTimeslotsFilter(AppComponent component) {
    return Preconditions.checkNotNull(component.createTimeslotsFilterScreen());
  }
}
