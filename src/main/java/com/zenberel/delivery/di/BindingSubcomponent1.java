/*
 * An AndroidInjector with no methods of its own; its nested Builder only extends
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

public interface BindingSubcomponent1 extends AndroidInjector {

  interface Builder extends AndroidInjector.Factory {}
}
