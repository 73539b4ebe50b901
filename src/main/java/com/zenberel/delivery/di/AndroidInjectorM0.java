package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorM0 extends AndroidInjector {
  interface AndroidInjectorM0Builder extends AndroidInjector.Factory {
  }
}
