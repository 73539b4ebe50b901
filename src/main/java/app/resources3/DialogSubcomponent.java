/*
 * Dagger-Android injector subcomponent whose builder is an AndroidInjector.Factory.
 */
package app.resources3;

import dagger.android.AndroidInjector;

public interface DialogSubcomponent extends AndroidInjector {

  public interface DialogSubcomponentBuilder extends AndroidInjector.Factory {}

}
