/*
 * Marker interface extending Dagger's AndroidInjector, plus a nested AndroidInjector.Factory
 * subtype.
 */
package app.di.injectors;

import dagger.android.AndroidInjector;

public interface InjectorA extends AndroidInjector {
    interface SubcomponentFactory extends AndroidInjector.Factory {}
}
