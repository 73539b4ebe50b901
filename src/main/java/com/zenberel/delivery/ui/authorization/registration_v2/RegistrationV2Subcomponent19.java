/*
 * Declares a member injector and its factory type, both adding nothing beyond AndroidInjector.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import dagger.android.AndroidInjector;

public interface RegistrationV2Subcomponent19 extends AndroidInjector {
    public interface RegistrationV2Subcomponent19Builder extends AndroidInjector.Factory {
    }
}
