package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TimeslotsListScreens by calling the held AppComponent on every get(). Nothing is cached
 * in this class.
 */
public final class TimeslotsListFactory implements Factory {
  private final AppComponent component;



  public TimeslotsListFactory(AppComponent component) {
    this.component = component;

  }

  @Override
  public TimeslotsListScreens get() {
    return provideTimeslotsList(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static TimeslotsListFactory create(AppComponent component) {
    return new TimeslotsListFactory(component);
  }

  public static TimeslotsListScreens provideTimeslotsList(AppComponent component) {
    return Preconditions.checkNotNull(component.createTimeslotsListScreen());
  }
}
