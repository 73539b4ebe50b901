/*
 * Moxy view-state proxy for ActiveOrdersListView: presenters call it as if it were the view, and
 * each call becomes a ViewCommand that is queued and forwarded to every attached view. The
 * command's strategy decides what stays queued for views that attach later. Item lists, the last
 * update date and the empty state use AddToEndSingleStrategy, so only the newest of each kind is
 * replayed. Navigation, messages, errors and the keep-screen-on toggles use
 * OneExecutionStateStrategy and are delivered once. Every method follows the same order:
 * beforeApply, direct delivery when a view exists, then afterApply.
 */
package com.zenberel.delivery.ui.orders.active;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ActiveOrdersListViewState extends MvpViewState<ActiveOrdersListView> implements ActiveOrdersListView {

    /**
     * beforeApply runs first so that AddToEndSingleStrategy can replace any older queued
     * DisplayItemsCommand with this one. For example, three refreshes while the fragment is
     * detached leave only the third list queued for replay.
     */
    @Override
    public void displayItems(List items) {
        DisplayItemsCommand displayItemsCommand = new DisplayItemsCommand(items);
        this.viewCommands.beforeApply(displayItemsCommand);
        // With no attached view the command stays only in the queue and afterApply is skipped.
        // Moxy delivers it later by replaying the queue through apply when a view attaches.
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.displayItems(items);
            }

            // afterApply comes after the loop so the strategy updates the queue only once every
            // attached view has received the call.
            this.viewCommands.afterApply(displayItemsCommand);
        }
    }

    /**
     * Keeps the caller's list reference as given, so if that list is changed after the call, a
     * later replay shows the changed contents.
     */
    public class DisplayItemsCommand extends ViewCommand<ActiveOrdersListView> {
        public final List items;

        DisplayItemsCommand(List items) {
            // The tag string and strategy class given to ViewCommand drive queue handling.
            // AddToEndSingleStrategy matches on the command class, so changing the strategy here
            // changes whether stale lists are replayed.
            super("displayItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * invoke and apply do the same thing here; apply is the entry point Moxy uses when
         * replaying queued commands to a newly attached view.
         */
        public void invoke(ActiveOrdersListView view) {
            view.displayItems(this.items);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }



    /**
     * Same flow as displayItems, so only the most recent date string survives in the queue for
     * replay.
     */
    @Override
    public void displayLastUpdateDate(String lastUpdateDate) {
        DisplayLastUpdateDateCommand displayLastUpdateDateCommand = new DisplayLastUpdateDateCommand(lastUpdateDate);
        this.viewCommands.beforeApply(displayLastUpdateDateCommand);
        if (!hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.displayLastUpdateDate(lastUpdateDate);
            }

            this.viewCommands.afterApply(displayLastUpdateDateCommand);
        }
    }

    public class DisplayLastUpdateDateCommand extends ViewCommand<ActiveOrdersListView> {
        public final String lastUpdateDate;

        DisplayLastUpdateDateCommand(String lastUpdateDate) {
            super("displayLastUpdateDate", AddToEndSingleStrategy.class);
            this.lastUpdateDate = lastUpdateDate;
        }

        public void invoke(ActiveOrdersListView view) {
            view.displayLastUpdateDate(this.lastUpdateDate);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }



    /**
     * Replaces earlier queued empty-state commands but not a queued DisplayItemsCommand, because
     * the two are different classes. Both can therefore be replayed on reattach, in the order they
     * were queued.
     */
    @Override
    public void displayEmptyState(CharSequence emptyStateText) {
        DisplayEmptyStateCommand displayEmptyStateCommand = new DisplayEmptyStateCommand(emptyStateText);
        this.viewCommands.beforeApply(displayEmptyStateCommand);
        if (!this.hasNotView()) {
            Iterator it = this.views.iterator();
            while(it.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)it.next();
                view.displayEmptyState(emptyStateText);
            }

            this.viewCommands.afterApply(displayEmptyStateCommand);
        }
    }

     public class DisplayEmptyStateCommand extends ViewCommand<ActiveOrdersListView> {
        public final CharSequence emptyStateText;

        DisplayEmptyStateCommand(CharSequence emptyStateText) {
            super("displayEmptyState", AddToEndSingleStrategy.class);
            this.emptyStateText = emptyStateText;
        }

        public void invoke(ActiveOrdersListView view) {
            view.displayEmptyState(this.emptyStateText);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }


    /**
     * Uses OneExecutionStateStrategy. With a view attached the call goes out at once and
     * afterApply drops the command. With none attached it waits in the queue and fires on the next
     * attach only.
     */
    @Override
    public void openOrderBatchDetails(long batchId) {
        OpenOrderBatchDetailsCommand openOrderBatchDetailsCommand = new OpenOrderBatchDetailsCommand(batchId);
        this.viewCommands.beforeApply(openOrderBatchDetailsCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.openOrderBatchDetails(batchId);
            }

            this.viewCommands.afterApply(openOrderBatchDetailsCommand);
        }
    }

    public class OpenOrderBatchDetailsCommand extends ViewCommand<ActiveOrdersListView> {
        public final long batchId;

        OpenOrderBatchDetailsCommand(long batchId) {
            // batchId is a primitive long, so a queued command keeps exactly the id given at call
            // time.
            super("openOrderBatchDetails", OneExecutionStateStrategy.class);
            this.batchId = batchId;
        }

        public void invoke(ActiveOrdersListView view) {
            view.openOrderBatchDetails(this.batchId);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }



    /**
     * Because this is a OneExecution command, a view that attaches after it was delivered gets no
     * keep-screen-on from the queue.
     */
    @Override
    public void enableKeepScreenOn() {
        EnableKeepScreenOnCommand enableKeepScreenOnCommand = new EnableKeepScreenOnCommand();
        this.viewCommands.beforeApply(enableKeepScreenOnCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.enableKeepScreenOn();
            }

            this.viewCommands.afterApply(enableKeepScreenOnCommand);
        }
    }

    /**
     * Carries no arguments; the command only records which view method to call.
     */
    public class EnableKeepScreenOnCommand extends ViewCommand<ActiveOrdersListView> {
        EnableKeepScreenOnCommand() {
            super("enableKeepScreenOn", OneExecutionStateStrategy.class);
        }

        public void invoke(ActiveOrdersListView view) {
            view.enableKeepScreenOn();
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }


    /**
     * A completion message is shown once. One issued while no view is attached is held, shown on
     * the next attach, and then removed.
     */
    @Override
    public void displayUpdateCompleteMessage(String message) {
        DisplayUpdateCompleteMessageCommand displayUpdateCompleteMessageCommand = new DisplayUpdateCompleteMessageCommand(message);
        this.viewCommands.beforeApply(displayUpdateCompleteMessageCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();
            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.displayUpdateCompleteMessage(message);
            }

            this.viewCommands.afterApply(displayUpdateCompleteMessageCommand);
        }
    }

    public class DisplayUpdateCompleteMessageCommand extends ViewCommand<ActiveOrdersListView> {
        public final String message;

        DisplayUpdateCompleteMessageCommand(String message) {
            super("displayUpdateCompleteMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void invoke(ActiveOrdersListView view) {
            view.displayUpdateCompleteMessage(this.message);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }

    /**
     * Enable and disable are separate classes under OneExecutionStateStrategy, so neither removes
     * the other from the queue. If both are issued while detached, both replay in call order.
     */
    @Override
    public void disableKeepScreenOn() {
        DisableKeepScreenOnCommand disableKeepScreenOnCommand = new DisableKeepScreenOnCommand();
        this.viewCommands.beforeApply(disableKeepScreenOnCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.disableKeepScreenOn();
            }

            this.viewCommands.afterApply(disableKeepScreenOnCommand);
        }
    }

    public class DisableKeepScreenOnCommand extends ViewCommand<ActiveOrdersListView> {
        DisableKeepScreenOnCommand() {
            super("disableKeepScreenOn", OneExecutionStateStrategy.class);
        }

        public void invoke(ActiveOrdersListView view) {
            view.disableKeepScreenOn();
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }


    /**
     * Errors are OneExecution too, with no deduplication. Repeated errors while detached are each
     * queued and each shown on attach.
     */
    @Override
    public void displayUpdateError(String errorMessage) {
        DisplayUpdateErrorCommand displayUpdateErrorCommand = new DisplayUpdateErrorCommand(errorMessage);
        this.viewCommands.beforeApply(displayUpdateErrorCommand);
        if (!this.hasNotView()) {
            Iterator it = this.views.iterator();
            while(it.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)it.next();
                view.displayUpdateError(errorMessage);
            }

            this.viewCommands.afterApply(displayUpdateErrorCommand);
        }
    }

    public class DisplayUpdateErrorCommand extends ViewCommand<ActiveOrdersListView> {
        public final String errorMessage;

        DisplayUpdateErrorCommand(String errorMessage) {
            super("displayUpdateError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        public void invoke(ActiveOrdersListView view) {
            view.displayUpdateError(this.errorMessage);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }


    /**
     * orderId is passed through unchanged; nothing here checks it, so a null id is stored and
     * forwarded like any other value.
     */
    @Override
    public void openOrderDetails(String orderId) {
        OpenOrderDetailsCommand openOrderDetailsCommand = new OpenOrderDetailsCommand(orderId);
        this.viewCommands.beforeApply(openOrderDetailsCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.openOrderDetails(orderId);
            }

            this.viewCommands.afterApply(openOrderDetailsCommand);
        }
    }

    public class OpenOrderDetailsCommand extends ViewCommand<ActiveOrdersListView> {
        public final String orderId;

        OpenOrderDetailsCommand(String orderId) {
            super("openOrderDetails", OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        public void invoke(ActiveOrdersListView view) {
            view.openOrderDetails(this.orderId);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }



    /**
     * Has no payload, and every call queues or delivers its own command, so two calls while
     * detached produce two replays.
     */
    @Override
    public void displayNoInternetError() {
        DisplayNoInternetErrorCommand displayNoInternetErrorCommand = new DisplayNoInternetErrorCommand();
        this.viewCommands.beforeApply(displayNoInternetErrorCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();
            while(iterator.hasNext()) {
                ActiveOrdersListView view = (ActiveOrdersListView)iterator.next();
                view.displayNoInternetError();
            }

            this.viewCommands.afterApply(displayNoInternetErrorCommand);
        }
    }

    public class DisplayNoInternetErrorCommand extends ViewCommand<ActiveOrdersListView> {
        DisplayNoInternetErrorCommand() {
            super("displayNoInternetError", OneExecutionStateStrategy.class);
        }

        public void invoke(ActiveOrdersListView view) {
            view.displayNoInternetError();
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            invoke(view);
        }
    }
}
