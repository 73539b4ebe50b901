/*
 * Dagger-Android injector subcomponent whose builder is an AndroidInjector.Factory.
 */
package app.resources3;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector {

  public interface FragmentSubcomponentBuilder extends AndroidInjector.Factory {}

}
