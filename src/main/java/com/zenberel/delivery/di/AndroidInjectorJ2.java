package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorJ2 extends AndroidInjector {
  interface AndroidInjectorJ2Builder extends AndroidInjector.Factory {
  }
}
