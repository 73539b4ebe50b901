/*
 * Stateless singleton screen whose private constructor passes onboarding for both Screen
 * arguments.
 */
package ru.mibetec.model.analytics.screens;

public final class OnboardingScreen2 extends Screen {
    public static final OnboardingScreen2 INSTANCE = new OnboardingScreen2();

    private OnboardingScreen2() {
        super("onboarding", "onboarding");
    }
}
