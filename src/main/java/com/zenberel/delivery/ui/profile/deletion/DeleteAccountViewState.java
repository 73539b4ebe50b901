/*
 * Moxy view state for DeleteAccountView. Every view call becomes a command object, is recorded in
 * viewCommands, and is then forwarded to each attached view. Recording happens before the
 * attached-view check, so calls made while no view is attached are kept and replayed when one
 * attaches. Each command's strategy decides what survives: one-shot commands are dropped after
 * delivery, while progress and button state keep only their latest value.
 */
package com.zenberel.delivery.ui.profile.deletion;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.model.courier.local.models.LogoutReason;

public class DeleteAccountViewState extends MvpViewState<DeleteAccountView> implements DeleteAccountView {

    @Override
    public void showFailureMessage(String message) {
        ShowFailureMessageCommand command = new ShowFailureMessageCommand(message);
        // Recording first means the command is kept even when the early return below runs.
        viewCommands.beforeApply(command);

        // With no views attached the call stops here and afterApply is skipped, so the strategy
        // keeps the command for replay.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly, not through the command's apply.
        for (DeleteAccountView view : views) {
            view.showFailureMessage(message);
        }

        // Lets the strategy react to delivery; for this one-shot command it removes the entry, so
        // the message is not shown again after a re-attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.setProgressVisible(visible);
        }

        // Under AddToEndSingle the command stays stored, so a newly attached view gets the current
        // progress state.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, AlertOption positiveOption, AlertOption negativeOption) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message, positiveOption, negativeOption);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.showDialogMessage(message, positiveOption, negativeOption);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void toUnauthorizedScreen(LogoutReason reason) {
        ToUnauthorizedScreenCommand command = new ToUnauthorizedScreenCommand(reason);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.toUnauthorizedScreen(reason);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFailureMessageCommand extends ViewCommand<DeleteAccountView> {

        public final String message;

        ShowFailureMessageCommand(String message) {
            // OneExecution delivers the message once, either to attached views or on the next
            // attach, and never replays it afterwards.
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DeleteAccountView view) {
            view.showFailureMessage(message);
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<DeleteAccountView> {

        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            // AddToEndSingle drops earlier commands of this kind before adding this one. After
            // true and then false, only false is replayed.
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DeleteAccountView view) {
            view.setProgressVisible(visible);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<DeleteAccountView> {

        public final String message;

        public final AlertOption positiveButton;

        public final AlertOption negativeButton;

        ShowDialogMessageCommand(String message, AlertOption positiveButton, AlertOption negativeButton) {
            // Also one-shot, so a dialog already shown is not raised again when a view
            // re-attaches.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
        }

        @Override
        public void apply(DeleteAccountView view) {
            view.showDialogMessage(message, positiveButton, negativeButton);
        }
    }

    public class ToUnauthorizedScreenCommand extends ViewCommand<DeleteAccountView> {

        public final LogoutReason reason;

        ToUnauthorizedScreenCommand(LogoutReason reason) {
            // One-shot navigation; keeping it for replay would repeat the move to the unauthorized
            // screen on every re-attach.
            super("toUnauthorizedScreen", OneExecutionStateStrategy.class);
            this.reason = reason;
        }

        @Override
        public void apply(DeleteAccountView view) {
            view.toUnauthorizedScreen(reason);
        }
    }

    public class ExitCommand extends ViewCommand<DeleteAccountView> {

        ExitCommand() {
            // Carries no arguments and, like the other navigation command, runs once.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteAccountView view) {
            view.exit();
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<DeleteAccountView> {

        public final boolean enabled;

        SetButtonEnabledCommand(boolean enabled) {
            // As with progress, only the latest enabled value is retained for replay.
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DeleteAccountView view) {
            view.setButtonEnabled(enabled);
        }
    }
}
