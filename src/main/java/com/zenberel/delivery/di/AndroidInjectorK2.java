package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorK2 extends AndroidInjector {
  interface AndroidInjectorK2Builder extends AndroidInjector.Factory {
  }
}
