/*
 * Marker interface extending Dagger's AndroidInjector, with a nested AndroidInjector.Factory
 * subtype.
 */
package app.di.injectors;

import dagger.android.AndroidInjector;

public interface InjectorG extends AndroidInjector { public interface SubcomponentFactory extends AndroidInjector.Factory {
}}
