/*
 * Records and forwards commands for the payment page view. Each interface method wraps its call
 * and arguments in a command object, queues it through viewCommands according to the command's
 * strategy, and forwards the call to every attached view. It then lets the strategy update the
 * queue. When no view is attached, the command is only queued, and the base class replays the
 * queue to a view when it attaches, so the screen catches up after being recreated.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentPageViewState extends MvpViewState<PaymentPageView> implements PaymentPageView {
    @Override
    public void showSuccessDialog() {
        ViewCommand<PaymentPageView> command = new ShowSuccessDialogCommand();
        // Queuing happens before the attachment check so the command is kept even when no view
        // will receive it now.
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is skipped too, so a one-execution command stays
        // queued until a view attaches and receives it.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call directly; the queued copy is only for views that
        // attach later.
        for (PaymentPageView view : views) {
            view.showSuccessDialog();
        }
        // For one-execution commands this removes the just-applied command; add-to-end-single
        // commands stay in the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void loadPage(String page) {
        // The page string is captured in the command so a view attaching later receives the same
        // value.
        ViewCommand<PaymentPageView> command = new LoadPageCommand(page);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentPageView view : views) {
            view.loadPage(page);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void disableManualRefresh() {
        ViewCommand<PaymentPageView> command = new DisableManualRefreshCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentPageView view : views) {
            view.disableManualRefresh();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<PaymentPageView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentPageView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void enableManualRefresh() {
        ViewCommand<PaymentPageView> command = new EnableManualRefreshCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentPageView view : views) {
            view.enableManualRefresh();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        ViewCommand<PaymentPageView> command = new ShowErrorDialogCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentPageView view : views) {
            view.showErrorDialog(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void displayLoading() {
        ViewCommand<PaymentPageView> command = new DisplayLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentPageView view : views) {
            view.displayLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each nested command records a tag and a strategy and replays one view method on apply.
     */
    public class DisplayLoadingCommand extends ViewCommand<PaymentPageView> {
        DisplayLoadingCommand() {
            // Loading and hiding are separate kinds, so both can sit in the queue. After
            // displayLoading, hideLoading, displayLoading, the first displayLoading is replaced
            // and the queue holds hideLoading then displayLoading, so replay ends with loading
            // shown.
            super("displayLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentPageView view) {
            view.displayLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PaymentPageView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentPageView view) {
            view.hideLoading();
        }
    }

    public class EnableManualRefreshCommand extends ViewCommand<PaymentPageView> {
        EnableManualRefreshCommand() {
            super("enableManualRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentPageView view) {
            view.enableManualRefresh();
        }
    }

    public class DisableManualRefreshCommand extends ViewCommand<PaymentPageView> {
        DisableManualRefreshCommand() {
            super("disableManualRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentPageView view) {
            view.disableManualRefresh();
        }
    }

    public class LoadPageCommand extends ViewCommand<PaymentPageView> {
        public final String page;    

        LoadPageCommand(String page) {
            // Not replayed once applied; a page sent while detached is loaded on the next attach
            // and then dropped.
            super("loadPage", OneExecutionStateStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(PaymentPageView view) {
            view.loadPage(page);
        }
    }

    public class ShowSuccessDialogCommand extends ViewCommand<PaymentPageView> {
        ShowSuccessDialogCommand() {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentPageView view) {
            view.showSuccessDialog();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<PaymentPageView> {
        public final String message;    

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentPageView view) {
            view.showErrorDialog(message);
        }
    }
}
