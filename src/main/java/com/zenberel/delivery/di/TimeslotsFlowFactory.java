package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.flow.TimeslotsScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TimeslotsScreenFactory by calling the held NavigationModule on every get(). Nothing is
 * cached in this class.
 */
public final class TimeslotsFlowFactory implements Factory {
  private final NavigationModule component;



  public TimeslotsFlowFactory(NavigationModule component) {
    this.component = component;

  }

  @Override
  public TimeslotsScreenFactory get() {
    return provideTimeslotsFlow(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static TimeslotsFlowFactory create(NavigationModule component) {
    return new TimeslotsFlowFactory(component);
  }

  public static TimeslotsScreenFactory provideTimeslotsFlow(NavigationModule component) {
    return Preconditions.checkNotNull(component.createTimeslotsFlow());
  }
}
