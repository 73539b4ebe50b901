/*
 * Stands between a presenter and its OnboardingVideoScreenView instances in Moxy. Each view method
 * wraps the call in a command, records it with viewCommands, forwards it to every attached view
 * and then tells viewCommands it ran. The strategy given to each command decides what is kept for
 * views that attach later. The two error commands use AddToEndSingleStrategy and the three
 * playback commands use OneExecutionStateStrategy.
 */
package com.zenberel.delivery.ui.onboarding.video;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OnboardingVideoScreenViewState extends MvpViewState<OnboardingVideoScreenView> implements
        OnboardingVideoScreenView {

    @Override
    public void displayError() {
        DisplayErrorCommand displayErrorCommand = new DisplayErrorCommand();
        // Recording comes before the view check, so the command is stored even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(displayErrorCommand);

        if (views == null || views.isEmpty()) {
            // With no views, afterApply is never called, and the recorded command waits for a view
            // to attach.
            return;
        }

        for (OnboardingVideoScreenView v : views) {
            v.displayError();
        }

        viewCommands.afterApply(displayErrorCommand);
    }

    @Override
    public void pausePlayback() {
        PausePlaybackCommand pausePlaybackCommand = new PausePlaybackCommand();
        viewCommands.beforeApply(pausePlaybackCommand);

        if (views == null || views.isEmpty()) {
            // Returning early skips afterApply, which is what removes a one-execution command once
            // it has run. A pause sent with no view attached therefore stays queued for the next
            // view.
            return;
        }

        for (OnboardingVideoScreenView v : views) {
            v.pausePlayback();
        }

        viewCommands.afterApply(pausePlaybackCommand);
    }

    @Override
    public void resumePlayback() {
        ResumePlaybackCommand resumePlaybackCommand = new ResumePlaybackCommand();
        viewCommands.beforeApply(resumePlaybackCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (OnboardingVideoScreenView v : views) {
            v.resumePlayback();
        }

        viewCommands.afterApply(resumePlaybackCommand);
    }

    @Override
    public void rewind() {
        RewindCommand rewindCommand = new RewindCommand();
        viewCommands.beforeApply(rewindCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (OnboardingVideoScreenView v : views) {
            v.rewind();
        }

        viewCommands.afterApply(rewindCommand);
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand = new HideErrorCommand();
        viewCommands.beforeApply(hideErrorCommand);

        if (views == null || views.isEmpty()) {
            return;
        }

        for (OnboardingVideoScreenView v : views) {
            v.hideError();
        }

        viewCommands.afterApply(hideErrorCommand);
    }


    /**
     * AddToEndSingleStrategy keeps one queued copy per command class. For example, displayError,
     * hideError, displayError leaves hideError then displayError, so a new view replays them in
     * that order and ends up showing the error.
     */
    public class DisplayErrorCommand extends ViewCommand<OnboardingVideoScreenView> {
        DisplayErrorCommand() {
            super("displayError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingVideoScreenView mvpView) {
            mvpView.displayError();
        }
    }


    /**
     * OneExecutionStateStrategy keeps the command queued only until it has run once, so a pause is
     * not repeated to a view that attaches later.
     */
    public class PausePlaybackCommand extends ViewCommand<OnboardingVideoScreenView> {
        PausePlaybackCommand() {
            super("pausePlayback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingVideoScreenView mvpView) {
            mvpView.pausePlayback();
        }
    }


    public class ResumePlaybackCommand extends ViewCommand<OnboardingVideoScreenView> {
        ResumePlaybackCommand() {
            super("resumePlayback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingVideoScreenView mvpView) {
            mvpView.resumePlayback();
        }
    }


    public class RewindCommand extends ViewCommand<OnboardingVideoScreenView> {
        RewindCommand() {
            super("rewind", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingVideoScreenView mvpView) {
            mvpView.rewind();
        }
    }


    public class HideErrorCommand extends ViewCommand<OnboardingVideoScreenView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingVideoScreenView mvpView) {
            mvpView.hideError();
        }
    }
}
