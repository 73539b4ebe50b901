package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.main.store.MainStoreActions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainStoreActions by calling createMainStore on the held NavigationModule on every get().
 * Nothing is cached in this class.
 */
public final class MainStoreFactory implements Factory {
  private final NavigationModule component;



  public MainStoreFactory(NavigationModule component) {
    this.component = component;

  }

  @Override
  public MainStoreActions get() {
    return provideMainStore(component);
  }

  /**
   * Equivalent to calling the constructor; it only stores the component.
   */
  public static MainStoreFactory create(NavigationModule component) {
    return new MainStoreFactory(component);
  }

  public static MainStoreActions provideMainStore(NavigationModule component) {
    return Preconditions.checkNotNull(component.createMainStore());
  }
}
