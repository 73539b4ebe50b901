package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorL2 extends AndroidInjector {
  interface AndroidInjectorL2Builder extends AndroidInjector.Factory {
  }
}
