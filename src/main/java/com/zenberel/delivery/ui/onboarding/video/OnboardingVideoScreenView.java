/*
 * Commands for the video onboarding screen; the annotations set how Moxy keeps each command for
 * views that attach later.
 */
package com.zenberel.delivery.ui.onboarding.video;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;
import moxy.viewstate.strategy.alias.OneExecution;

public interface OnboardingVideoScreenView extends MvpView {
    @AddToEndSingle void displayError();
    @OneExecution void pausePlayback();
    @OneExecution void resumePlayback();
    @OneExecution void rewind();
    @AddToEndSingle void hideError();
}
