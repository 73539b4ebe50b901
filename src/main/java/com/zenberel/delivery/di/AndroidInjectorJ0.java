package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

/**
 * Declares a member-less interface extending AndroidInjector, with a nested builder interface
 * extending AndroidInjector.Factory.
 */
public interface AndroidInjectorJ0 extends AndroidInjector {
  interface AndroidInjectorJ0Builder extends AndroidInjector.Factory {
  }
}
