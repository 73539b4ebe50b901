/*
 * Queues and forwards the transaction list view's commands. Each method wraps its arguments in a
 * command, queues it with viewCommands, and returns early if no view is attached. Otherwise it
 * calls every attached view and finishes with afterApply. All four commands use add-to-end-single,
 * so the queue keeps at most one of each kind for replay to a view that attaches later.
 */
package com.zenberel.delivery.ui.transactions;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TransactionsViewState extends MvpViewState<TransactionsView> implements TransactionsView {
    @Override
    public void showTransactions(List transactions) {
        ViewCommand<TransactionsView> command = new DisplayTransactionsCommand(transactions);
        viewCommands.beforeApply(command);
        // A detached view misses the direct call but gets the queued command on attach.
        if (hasNotView()) {
            return;
        }
        for (TransactionsView view : views) {
            view.showTransactions(transactions);
        }
        // Lets the strategy adjust the queue after delivery; for these commands the entry stays
        // queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingError(Throwable error) {
        ViewCommand<TransactionsView> command = new DisplayTransactionsLoadingErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransactionsView view : views) {
            view.showLoadingError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyDataMessage() {
        ViewCommand<TransactionsView> command = new DisplayEmptyDataMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransactionsView view : views) {
            view.showEmptyDataMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingProgress() {
        ViewCommand<TransactionsView> command = new DisplayTransactionsLoadingProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransactionsView view : views) {
            view.showLoadingProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Example: calling showLoadingProgress and then showTransactions while detached queues
     * progress, then the list. A second showLoadingProgress replaces the first, leaving the list
     * then progress, so replay ends on the progress state.
     */
    public class DisplayTransactionsCommand extends ViewCommand<TransactionsView> {
        public final List transactions;    

        DisplayTransactionsCommand(List transactions) {
            super("displayTransactions", AddToEndSingleStrategy.class);
            this.transactions = transactions;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showTransactions(transactions);
        }
    }

    public class DisplayEmptyDataMessageCommand extends ViewCommand<TransactionsView> {
        DisplayEmptyDataMessageCommand() {
            super("displayEmptyDataMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.showEmptyDataMessage();
        }
    }

    public class DisplayTransactionsLoadingErrorCommand extends ViewCommand<TransactionsView> {
        /**
         * Kept in the command so a re-attached view receives the same Throwable to display.
         */
        public final Throwable error;    

        DisplayTransactionsLoadingErrorCommand(Throwable error) {
            super("displayTransactionsLoadingError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoadingError(error);
        }
    }

    public class DisplayTransactionsLoadingProgressCommand extends ViewCommand<TransactionsView> {
        DisplayTransactionsLoadingProgressCommand() {
            super("displayTransactionsLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransactionsView view) {
            view.showLoadingProgress();
        }
    }
}
