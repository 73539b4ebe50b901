/*
 * Moxy view state with no view commands to record or replay.
 */
package com.zenberel.delivery.ui.onboarding.regular;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class OnboardingRegularScreenViewState extends MvpViewState<MvpView>
    implements MvpView {}
