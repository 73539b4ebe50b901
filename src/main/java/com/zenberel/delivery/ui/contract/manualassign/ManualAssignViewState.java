/*
 * Moxy view state for ManualAssignView that queues each call as a ViewCommand and forwards it to
 * every attached view. The list and empty-state commands use AddToEndSingleStrategy, so only the
 * latest of each kind is kept and replayed to a view that attaches later. The confirmation and
 * failure commands use OneExecutionStateStrategy, so each is delivered once. After it reaches the
 * views, afterApply removes it; if no view is attached, it waits in the queue until one attaches.
 */
package com.zenberel.delivery.ui.contract.manualassign;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ManualAssignViewState extends MvpViewState implements ManualAssignView {

    @Override
    public void showAssignmentFailure(String str) {
        ShowAssignmentFailureCommand showAssignmentFailureCommand = new ShowAssignmentFailureCommand(str);
        this.viewCommands.beforeApply(showAssignmentFailureCommand);
        // Returning here skips afterApply, so a failure raised while no view is attached is kept
        // and shown when a view attaches rather than lost.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ManualAssignView) it.next()).showAssignmentFailure(str);
        }
        // With this one-shot strategy afterApply drops the command, so the message is not shown
        // again on a later attach.
        this.viewCommands.afterApply(showAssignmentFailureCommand);
    }

    @Override
    public void showAssignmentConfirmation(long orderId, List list) {
        // orderId and list travel together, so a delayed delivery confirms the same order against
        // the list captured at call time, held by reference.
        ShowAssignmentConfirmationCommand showAssignmentConfirmationCommand = new ShowAssignmentConfirmationCommand(orderId, list);
        this.viewCommands.beforeApply(showAssignmentConfirmationCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ManualAssignView) it.next()).showAssignmentConfirmation(orderId, list);
        }
        this.viewCommands.afterApply(showAssignmentConfirmationCommand);
    }

    @Override
    public void showEmptyView() {
        ShowEmptyViewCommand showEmptyViewCommand = new ShowEmptyViewCommand();
        this.viewCommands.beforeApply(showEmptyViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ManualAssignView) it.next()).showEmptyView();
        }
        this.viewCommands.afterApply(showEmptyViewCommand);
    }

    @Override
    public void show(List list) {
        // show and showEmptyView are different commands, so both can sit in the queue and replay
        // in the order last called. For example, show, then showEmptyView, then show again leaves
        // the queue as empty view followed by the list, so the list wins on replay.
        ShowAssignmentsCommand showAssignmentsCommand = new ShowAssignmentsCommand(list);
        this.viewCommands.beforeApply(showAssignmentsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ManualAssignView) it.next()).show(list);
        }
        this.viewCommands.afterApply(showAssignmentsCommand);
    }

    public class ShowAssignmentConfirmationCommand extends ViewCommand {
        public final List orders;
        public final long orderId;

        ShowAssignmentConfirmationCommand(long orderId, List list) {
            super("showAssignmentConfirmation", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.orders = list;
        }

        public void applyTo(ManualAssignView manualAssignView) {
            manualAssignView.showAssignmentConfirmation(this.orderId, this.orders);
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((ManualAssignView) mvpView);
        }
    }

    public class ShowAssignmentFailureCommand extends ViewCommand {
        public final String message;

        ShowAssignmentFailureCommand(String str) {
            super("showAssignmentFailure", OneExecutionStateStrategy.class);
            this.message = str;
        }

        public void applyTo(ManualAssignView manualAssignView) {
            manualAssignView.showAssignmentFailure(this.message);
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((ManualAssignView) mvpView);
        }
    }

    public class ShowEmptyViewCommand extends ViewCommand {

        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndSingleStrategy.class);
        }

        public void applyTo(ManualAssignView manualAssignView) {
            manualAssignView.showEmptyView();
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((ManualAssignView) mvpView);
        }
    }

    public class ShowAssignmentsCommand extends ViewCommand {
        public final List items;

        ShowAssignmentsCommand(List list) {
            super("show", AddToEndSingleStrategy.class);
            this.items = list;
        }

        public void applyTo(ManualAssignView manualAssignView) {
            manualAssignView.show(this.items);
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((ManualAssignView) mvpView);
        }
    }
}
