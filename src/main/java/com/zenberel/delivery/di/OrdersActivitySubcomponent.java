/*
 * Extends raw AndroidInjector; its nested Builder extends AndroidInjector.Factory, nothing added.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

public interface OrdersActivitySubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
