package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorL0 extends AndroidInjector {
  interface AndroidInjectorL0Builder extends AndroidInjector.Factory {
  }
}
