/*
 * Static setters that write three providers into an InstructionsFragment: cash-on-delivery
 * payment, authorization and onboarding. Each setter assigns its argument to a field of the same
 * name without a null check. A later call to the same setter overwrites the earlier value.
 */
package com.zenberel.delivery.ui.orders.instructions;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;

public abstract class InstructionsFragmentMembersInjector {
    public static void setCodPaymentProvider(InstructionsFragment instance, CodPaymentProvider codPaymentProvider) {
        instance.codPaymentProvider = codPaymentProvider;
    }

    public static void setAuthorizationProvider(InstructionsFragment instance,
            AuthorizationProvider authorizationProvider) {
        instance.authorizationProvider = authorizationProvider;
    }

    public static void setOnboardingProvider(InstructionsFragment instance,
            OnboardingProvider2 onboardingProvider) {
        instance.onboardingProvider = onboardingProvider;
    }
}
