/*
 * Declares a member injector and its factory type, both adding nothing beyond AndroidInjector.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import dagger.android.AndroidInjector;

public interface RegistrationV2Subcomponent3 extends AndroidInjector {
    public interface RegistrationV2Subcomponent3Builder extends AndroidInjector.Factory {
    }
}
