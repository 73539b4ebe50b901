/*
 * Callback that receives an Onboarding value to handle.
 */
package com.zenberel.delivery.ui.onboarding;

import com.zenberel.delivery.model.onboarding.local.Onboarding;

public interface OnboardingCallback {
    void handleOnboarding(Onboarding onboarding);
}
