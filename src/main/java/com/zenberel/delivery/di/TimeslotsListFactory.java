/*
 * Holds one NavigationModule and forwards each get() to the static provideTimeslotsList, which
 * calls createTimeslotsListScreen on it. checkNotNull turns a null from that call into a
 * NullPointerException, so get() never returns null. create only wraps the constructor, and the
 * static method can be called without an instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TimeslotsListScreens by calling the held NavigationModule on every get(). Nothing is cached
 * in this class.
 */
public final class TimeslotsListFactory implements Factory {
  private final NavigationModule component;



  public TimeslotsListFactory(NavigationModule component) {
    this.component = component;

  }

  @Override
  public TimeslotsListScreens get() {
    return provideTimeslotsList(component);
  }

  public static TimeslotsListFactory create(NavigationModule component) {
    return new TimeslotsListFactory(component);
  }

  public static TimeslotsListScreens provideTimeslotsList(NavigationModule component) {
    return Preconditions.checkNotNull(component.createTimeslotsListScreen());
  }
}
