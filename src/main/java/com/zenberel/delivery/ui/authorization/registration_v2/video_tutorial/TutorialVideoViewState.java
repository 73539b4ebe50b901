/*
 * Relays presenter calls to the attached TutorialVideoView and records them in Moxy's command
 * queue, so a view attached later, such as a recreated fragment, receives the state it missed.
 * pausePlayback, resumePlayback and initializeVideo use OneExecutionStateStrategy and run only
 * once. displayError and hideError use AddToEndSingleStrategy and are replayed, keeping the latest
 * command of each tag. Each method queues its command first and returns early when no view is
 * attached. Otherwise it calls every view before marking the command applied.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial;

import android.net.Uri;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TutorialVideoViewState extends MvpViewState<TutorialVideoView> implements TutorialVideoView {


    /**
     * Вызов в {@link #pausePlayback()}
     */
    public class PausePlaybackCommand extends ViewCommand {

        PausePlaybackCommand() {
            // Pause and resume are one-shot. If no view is attached, they wait in the queue and
            // run once on attach, but they are not replayed after delivery.
            super("pausePlayback", OneExecutionStateStrategy.class);
        }

        @Override public void apply(MvpView mvpView) {
            ((TutorialVideoView) mvpView).pausePlayback();
        }
    }

    @Override public void pausePlayback() {

        PausePlaybackCommand command = new PausePlaybackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TutorialVideoView view : views) {
            view.pausePlayback();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayErrorCommand extends ViewCommand {

        public final String message;

        DisplayErrorCommand(String message) {
            // Errors are replayed on reattach, and a later displayError replaces the queued one.
            // hideError has its own tag, so both commands may be replayed in call order.
            super("displayError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override public void apply(MvpView mvpView) {
            ((TutorialVideoView) mvpView).displayError(message);
        }
    }

    @Override public void displayError(String message) {

        DisplayErrorCommand command = new DisplayErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TutorialVideoView view : views) {
            view.displayError(message);
        }

        viewCommands.afterApply(command);
    }

    public class InitializeVideoCommand extends ViewCommand {

        public final Uri uri;
        public final String caption;

        InitializeVideoCommand(Uri uri, String caption) {
            // Initialization runs once per call. A view attached after delivery does not receive
            // the video again unless initializeVideo is called anew.
            super("initializeVideo", OneExecutionStateStrategy.class);
            this.uri = uri;
            this.caption = caption;
        }

        @Override public void apply(MvpView mvpView) {
            ((TutorialVideoView) mvpView).initializeVideo(uri, caption);
        }
    }

    @Override public void initializeVideo(Uri uri, String caption) {

        InitializeVideoCommand command = new InitializeVideoCommand(uri, caption);
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps a one-shot command queued until a view attaches.
        if (hasNotView()) return;

        for (TutorialVideoView view : views) {
            view.initializeVideo(uri, caption);
        }

        viewCommands.afterApply(command);
    }

    public class ResumePlaybackCommand extends ViewCommand {

        ResumePlaybackCommand() {
            super("resumePlayback", OneExecutionStateStrategy.class);
        }

        @Override public void apply(MvpView mvpView) {
            ((TutorialVideoView) mvpView).resumePlayback();
        }
    }

    @Override public void resumePlayback() {

        ResumePlaybackCommand command = new ResumePlaybackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TutorialVideoView view : views) {
            view.resumePlayback();
        }

        viewCommands.afterApply(command);
    }

    public class HideErrorCommand extends ViewCommand {

        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override public void apply(MvpView mvpView) {
            ((TutorialVideoView) mvpView).hideError();
        }
    }

    @Override public void hideError() {

        HideErrorCommand command = new HideErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TutorialVideoView view : views) {
            view.hideError();
        }

        viewCommands.afterApply(command);
    }
}
