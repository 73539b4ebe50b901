/*
 * Moxy view state that records each TaxiAutoAssignView call as a command, so a view that attaches
 * later or is re-created receives the state it missed. Each method follows one pattern: it builds
 * the command, registers it in viewCommands through beforeApply, stops if no view is attached, and
 * otherwise forwards the call to every attached view before calling afterApply. Progress, screen
 * strings and toggle use AddToEndSingleStrategy, so only the latest of each is replayed; the two
 * messages use OneExecutionStateStrategy so each is shown once.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxiAutoAssignViewState extends MvpViewState<TaxiAutoAssignView> implements TaxiAutoAssignView {

    public class SetProgressVisibilityCommand extends ViewCommand<TaxiAutoAssignView> {
        public final boolean visible;

        SetProgressVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy drops any earlier queued command with the tag
            // setProgressVisibility, so only the latest visibility is replayed to a re-attached
            // view.
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setProgressVisibility(visible);
        }
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(visible);
        // beforeApply has to run before the no-view check so the command is queued even while
        // detached; when a view attaches, Moxy replays it through apply().
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView c : views) {
            c.setProgressVisibility(visible);
        }
        // afterApply lets the strategy update the queue once the call has reached the attached
        // views.
        viewCommands.afterApply(command);
    }

    public class SetScreenStringsCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String title;
        public final CharSequence message;
        public final String subtitle;
        public final String buttonLabel;

        SetScreenStringsCommand(String title, CharSequence message, String subtitle, String buttonLabel) {
            // Replacement works by tag here too: a second setScreenStrings call replaces the
            // first, so only the newest texts stay in the queue.
            super("setScreenStrings", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
            this.subtitle = subtitle;
            this.buttonLabel = buttonLabel;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setScreenStrings(title, message, subtitle, buttonLabel);
        }
    }

    @Override
    public void setScreenStrings(String title, CharSequence message, String subtitle, String buttonLabel) {
        SetScreenStringsCommand command = new SetScreenStringsCommand(title, message, subtitle, buttonLabel);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView c : views) {
            c.setScreenStrings(title, message, subtitle, buttonLabel);
        }
        viewCommands.afterApply(command);
    }

    public class SetToggleStateCommand extends ViewCommand<TaxiAutoAssignView> {
        public final boolean enabled;

        SetToggleStateCommand(boolean enabled) {
            super("setToggleState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setToggleState(enabled);
        }
    }

    @Override
    public void setToggleState(boolean enabled) {
        SetToggleStateCommand command = new SetToggleStateCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView c : views) {
            c.setToggleState(enabled);
        }
        viewCommands.afterApply(command);
    }

    public class ShowSuccessMessageCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String message;

        ShowSuccessMessageCommand(String message) {
            // OneExecutionStateStrategy keeps the message queued while no view is attached and
            // removes it after it has been delivered once, so re-creating the view does not show
            // it again.
            super("showSuccessMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showSuccessMessage(message);
        }
    }

    @Override
    public void showSuccessMessage(String message) {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView c : views) {
            c.showSuccessMessage(message);
        }
        // Here afterApply is what removes the one-shot command; without it the success message
        // would be replayed on every re-attach.
        viewCommands.afterApply(command);
    }

    public class ShowFailureMessageCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String message;

        ShowFailureMessageCommand(String message) {
            // Failure messages are also one-shot: one sent while detached waits in the queue and
            // is delivered once when a view attaches.
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showFailureMessage(message);
        }
    }

    @Override
    public void showFailureMessage(String message) {
        ShowFailureMessageCommand command = new ShowFailureMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TaxiAutoAssignView c : views) {
            c.showFailureMessage(message);
        }
        viewCommands.afterApply(command);
    }
}
