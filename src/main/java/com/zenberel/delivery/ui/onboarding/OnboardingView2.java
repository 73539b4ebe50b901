/*
 * Operations that the onboarding view exposes through Moxy: showing screens and animating between
 * them, toggling the close button, black background and screen lock, and navigating to a URL,
 * available orders or timeslots.
 */
package com.zenberel.delivery.ui.onboarding;

import com.zenberel.delivery.model.onboarding.local.OnboardingScreen;

import java.util.List;

import moxy.MvpView;

public interface OnboardingView2 extends MvpView {
    void close();

    void displayBlackBackground();

    void hideBlackBackground();

    void hideCloseButton();

    void displayCloseButton();

    void displayOnboardingScreens(List<OnboardingScreen> screens);

    void animateToScreen(OnboardingScreen screen);

    void openWebBrowser(String url);

    void openAvailableOrders();

    void openTimeslots();

    void lockScreen();

    void unlockScreen();
}
