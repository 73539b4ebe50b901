/*
 * Extends the raw AndroidInjector and nests a Builder extending AndroidInjector.Factory; neither
 * adds members.
 */
package com.zenberel.delivery.di;

public interface InjectorModule15 extends dagger.android.AndroidInjector {

public interface Builder extends dagger.android.AndroidInjector.Factory {}
}
