package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorM2 extends AndroidInjector {
  interface AndroidInjectorM2Builder extends AndroidInjector.Factory {
  }
}
