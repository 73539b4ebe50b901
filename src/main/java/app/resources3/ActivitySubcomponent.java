/*
 * Dagger-Android injector subcomponent whose builder is an AndroidInjector.Factory.
 */
package app.resources3;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector {

    public interface ActivitySubcomponentBuilder extends AndroidInjector.Factory {
    }

}
