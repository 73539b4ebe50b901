package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorL1 extends AndroidInjector {
  interface AndroidInjectorL1Builder extends AndroidInjector.Factory {
  }
}
