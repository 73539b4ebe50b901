/*
 * Implements UnauthorizedView as a Moxy view state that records each call as a command object and
 * passes it on to every attached view. Every method follows the same order: create the command,
 * pass it to viewCommands.beforeApply, stop if no view is attached, call each view, then pass it
 * to afterApply. All four commands use OneExecutionStateStrategy, so beforeApply queues the
 * command and afterApply removes it. A call made with no view attached therefore waits in the
 * queue until a view attaches, and then runs once.
 */
package com.zenberel.delivery.ui.unauthorized;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertIcon;

public class UnauthorizedViewState extends MvpViewState<UnauthorizedView> implements UnauthorizedView {
    @Override
    public void openLoggedOutWarning(AlertIcon icon, CharSequence title, CharSequence message) {
        OpenLoggedOutWarningCommand command = new OpenLoggedOutWarningCommand(icon, title, message);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is what leaves the command queued for the next
        // view to attach.
        if (hasNotView()) return;
        for (UnauthorizedView viewState : views) {
            viewState.openLoggedOutWarning(icon, title, message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void restartUnauthorizedScreen(boolean shouldOpenLoggedOutWarning) {
        // The flag is stored in the command, so a deferred restart replays with the value given at
        // call time.
        RestartUnauthorizedScreenCommand command = new RestartUnauthorizedScreenCommand(shouldOpenLoggedOutWarning);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UnauthorizedView viewState : views) {
            viewState.restartUnauthorizedScreen(shouldOpenLoggedOutWarning);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openProfileScreen() {
        OpenProfileScreenCommand command = new OpenProfileScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UnauthorizedView viewState : views) {
            viewState.openProfileScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UnauthorizedView viewState : views) {
            viewState.openMainScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the three alert arguments so the warning can still be shown on a view that was not
     * attached at call time.
     */
    public class OpenLoggedOutWarningCommand extends ViewCommand<UnauthorizedView> {
        public final AlertIcon icon;
        public final CharSequence title;
        public final CharSequence message;
        OpenLoggedOutWarningCommand(AlertIcon icon, CharSequence title, CharSequence message) {
            // The tag string matches the interface method name; the strategy class decides how
            // long the command stays in the queue.
            super("openLoggedOutWarning", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(UnauthorizedView mvpView) {
            mvpView.openLoggedOutWarning(icon, title, message);
        }
    }

    public class RestartUnauthorizedScreenCommand extends ViewCommand<UnauthorizedView> {
        public final boolean shouldOpenLoggedOutWarning;
        RestartUnauthorizedScreenCommand(boolean shouldOpenLoggedOutWarning) {
            super("restartUnauthorizedScreen", OneExecutionStateStrategy.class);
            this.shouldOpenLoggedOutWarning = shouldOpenLoggedOutWarning;
        }

        @Override
        public void apply(UnauthorizedView mvpView) {
            mvpView.restartUnauthorizedScreen(shouldOpenLoggedOutWarning);
        }
    }

    public class OpenProfileScreenCommand extends ViewCommand<UnauthorizedView> {
        /**
         * Carries no data, since opening the profile screen takes no arguments.
         */
        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedView mvpView) {
            mvpView.openProfileScreen();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<UnauthorizedView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedView mvpView) {
            mvpView.openMainScreen();
        }
    }
}
