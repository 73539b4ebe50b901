/*
 * Extends the raw AndroidInjector and nests a Builder extending AndroidInjector.Factory; no added
 * methods.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

public interface RateClientSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
