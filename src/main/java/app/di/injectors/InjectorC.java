/*
 * Marker interface extending Dagger's AndroidInjector, with a nested AndroidInjector.Factory
 * subtype.
 */
package app.di.injectors;

import dagger.android.AndroidInjector;

public interface InjectorC extends AndroidInjector { public interface SubcomponentFactory extends AndroidInjector.Factory {
}}
