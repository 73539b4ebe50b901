/*
 * Moxy view state with no view commands to record or replay.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class OnboardingFullscreenImageViewState extends MvpViewState<MvpView>
    implements MvpView {}
