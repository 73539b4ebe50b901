package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorK1 extends AndroidInjector {
  interface AndroidInjectorK1Builder extends AndroidInjector.Factory {
  }
}
