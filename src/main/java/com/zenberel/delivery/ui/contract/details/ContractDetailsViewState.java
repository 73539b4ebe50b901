/*
 * Records and relays each ContractDetailsView call so the screen can be rebuilt when a view
 * reattaches. Every method wraps its arguments in a matching command and passes it to the shared
 * viewCommands queue through beforeApply. Only if at least one view is attached does it call the
 * same method on every attached view and then report completion through afterApply. Each command's
 * strategy class controls replay: the detail list and the progress state use
 * AddToEndSingleStrategy, so their latest value is reapplied to a newly attached view. The other
 * six use OneExecutionStateStrategy and are delivered a single time.
 */
package com.zenberel.delivery.ui.contract.details;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContractDetailsViewState extends MvpViewState<ContractDetailsView> implements ContractDetailsView {
    @Override
    public void showContractDetails(List items) {
        ContractDetailsViewState.ShowContractDetailsCommand command = new ContractDetailsViewState.ShowContractDetailsCommand(items);
        // beforeApply runs even when no view is attached, so the command is queued and can reach a
        // view that attaches later.
        this.viewCommands.beforeApply(command);
        // With no attached view nothing is called now and afterApply is skipped, which leaves the
        // queued command pending.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showContractDetails(items);
            }

            // Under AddToEndSingleStrategy this leaves the command in the queue, so the newest
            // list survives a reattach.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showConnectionError() {
        ContractDetailsViewState.ShowConnectionErrorCommand command = new ContractDetailsViewState.ShowConnectionErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showConnectionError();
            }

            // Under OneExecutionStateStrategy afterApply drops the command, so a view attached
            // later does not see this error again.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // The title and message are kept as given, including nulls, and are passed back in the
        // same order.
        ContractDetailsViewState.ShowMessageCommand command = new ContractDetailsViewState.ShowMessageCommand(title, message);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showMessage(title, message);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showArrivalSuccess() {
        ContractDetailsViewState.ShowArrivalSuccessCommand command = new ContractDetailsViewState.ShowArrivalSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showArrivalSuccess();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showArrivalFailure(String errorMessage) {
        ContractDetailsViewState.ShowArrivalFailureCommand command = new ContractDetailsViewState.ShowArrivalFailureCommand(errorMessage);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showArrivalFailure(errorMessage);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgressView(boolean show) {
        // The boolean is copied into the command before dispatch, so the queued value matches what
        // the attached views received.
        ContractDetailsViewState.ShowProgressViewCommand command = new ContractDetailsViewState.ShowProgressViewCommand(show);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showProgressView(show);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showCancellationWarning(String message, long timeLeftInMillis) {
        // The long duration travels unchanged from the caller to each view, and no clock is read
        // here.
        ContractDetailsViewState.ShowCancellationWarningCommand command = new ContractDetailsViewState.ShowCancellationWarningCommand(message, timeLeftInMillis);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showCancellationWarning(message, timeLeftInMillis);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showImportantNotification(String importantNotification) {
        ContractDetailsViewState.ShowImportantNotificationCommand command = new ContractDetailsViewState.ShowImportantNotificationCommand(importantNotification);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                // Every attached view receives the same string before afterApply runs once for the
                // whole batch.
                ContractDetailsView view = (ContractDetailsView)iterator.next();
                view.showImportantNotification(importantNotification);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Carries the raw list given to showContractDetails. Under AddToEndSingleStrategy a newer
     * command of this class replaces an older queued one instead of piling up.
     */
    public class ShowContractDetailsCommand extends ViewCommand<ContractDetailsView> {
        public final List contractDetails;

        ShowContractDetailsCommand(List contractDetails) {
            super("showContractDetails", AddToEndSingleStrategy.class);
            this.contractDetails = contractDetails;
        }

        /**
         * callView holds the actual view call; apply is what the queue uses when it replays the
         * command to a reattached view.
         */
        public void callView(ContractDetailsView view) {
            view.showContractDetails(this.contractDetails);
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    /**
     * Carries no payload. If the call is made while no view is attached, the command waits in the
     * queue and reaches the next attached view once.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<ContractDetailsView> {
        ShowConnectionErrorCommand() {
            super("showConnectionError", OneExecutionStateStrategy.class);
        }

        public void callView(ContractDetailsView view) {
            view.showConnectionError();
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    public class ShowMessageCommand extends ViewCommand<ContractDetailsView> {
        public final String title;
        public final String message;

        ShowMessageCommand(String title, String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        public void callView(ContractDetailsView view) {
            view.showMessage(this.title, this.message);
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    /**
     * Carries no data; the success signal is delivered a single time, like the connection error.
     */
    public class ShowArrivalSuccessCommand extends ViewCommand<ContractDetailsView> {
        ShowArrivalSuccessCommand() {
            super("showArrivalSuccess", OneExecutionStateStrategy.class);
        }

        public void callView(ContractDetailsView view) {
            view.showArrivalSuccess();
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    /**
     * Holds the failure text for one-time delivery; like the other one-time commands, it is
     * dropped after it reaches a view.
     */
    public class ShowArrivalFailureCommand extends ViewCommand<ContractDetailsView> {
        public final String errorMessage;

        ShowArrivalFailureCommand(String errorMessage) {
            super("showArrivalFailure", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        public void callView(ContractDetailsView view) {
            view.showArrivalFailure(this.errorMessage);
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    /**
     * Only the latest flag is kept: showProgressView(true) followed by showProgressView(false)
     * leaves only the false command, so a reattached view hides its progress.
     */
    public class ShowProgressViewCommand extends ViewCommand<ContractDetailsView> {
        public final boolean show;

        ShowProgressViewCommand(boolean show) {
            super("showProgressView", AddToEndSingleStrategy.class);
            this.show = show;
        }

        public void callView(ContractDetailsView view) {
            view.showProgressView(this.show);
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    /**
     * Stores the remaining time exactly as passed and never recalculates it, so a delayed delivery
     * still carries the original millisecond count.
     */
    public class ShowCancellationWarningCommand extends ViewCommand<ContractDetailsView> {
        public final String message;
        public final long timeLeftInMillis;

        ShowCancellationWarningCommand(String message, long timeLeftInMillis) {
            super("showCancellationWarning", OneExecutionStateStrategy.class);
            this.message = message;
            this.timeLeftInMillis = timeLeftInMillis;
        }

        public void callView(ContractDetailsView view) {
            view.showCancellationWarning(this.message, this.timeLeftInMillis);
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }

    /**
     * The notification text is kept in a field named message and passed back unchanged to
     * showImportantNotification.
     */
    public class ShowImportantNotificationCommand extends ViewCommand<ContractDetailsView> {
        public final String message;

        ShowImportantNotificationCommand(String message) {
            super("showImportantNotification", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void callView(ContractDetailsView view) {
            view.showImportantNotification(this.message);
        }

        @Override
        public void apply(ContractDetailsView view) {
            callView(view);
        }
    }
}
