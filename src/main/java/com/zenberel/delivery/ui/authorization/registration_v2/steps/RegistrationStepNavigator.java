/*
 * Declares the two callbacks a registration step uses to move forward or back.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps;

public interface RegistrationStepNavigator {
    void onNext();
    void onBack();
}
