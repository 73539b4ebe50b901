/*
 * Moxy view state that records each loading-indicator command before delivering it, so a view
 * attached later can be replayed the latest state. Each method queues its command and stops if no
 * view is attached. Otherwise it calls every attached view and then notifies the queue.
 */
package com.zenberel.delivery.ui.authorization;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AuthorizationFlowViewState extends MvpViewState<AuthorizationFlowView> implements AuthorizationFlowView {

    @Override
    public void hideInitialLoadingProgress() {
        AuthorizationFlowViewState.HideInitialLoadingProgressCommand hideInitialLoadingProgressCommand
                = new AuthorizationFlowViewState.HideInitialLoadingProgressCommand();
        // Queued before the view check, so the command survives while no view is attached. Under
        // AddToEndSingleStrategy, an earlier command of the same type is dropped and this one goes
        // to the end.
        viewCommands.beforeApply(hideInitialLoadingProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (com.zenberel.delivery.ui.authorization.AuthorizationFlowView v : views) {
            v.hideInitialLoadingProgress();
        }

        viewCommands.afterApply(hideInitialLoadingProgressCommand);
    }

    /**
     * Show and hide are separate command types, so they are deduplicated independently. For
     * example, show, hide, show leaves the queue as hide then show, and a reattached view ends up
     * showing the progress.
     */
    public class HideInitialLoadingProgressCommand extends ViewCommand<com.zenberel.delivery.ui.authorization.AuthorizationFlowView> {
        HideInitialLoadingProgressCommand() {
            super("hideInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.zenberel.delivery.ui.authorization.AuthorizationFlowView mvpView) {
            mvpView.hideInitialLoadingProgress();
        }
    }

    @Override
    public void showInitialLoadingProgress() {
        AuthorizationFlowViewState.ShowInitialLoadingProgressCommand showInitialLoadingProgressCommand
                = new AuthorizationFlowViewState.ShowInitialLoadingProgressCommand();
        viewCommands.beforeApply(showInitialLoadingProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (com.zenberel.delivery.ui.authorization.AuthorizationFlowView v : views) {
            v.showInitialLoadingProgress();
        }

        viewCommands.afterApply(showInitialLoadingProgressCommand);
    }

    public class ShowInitialLoadingProgressCommand extends ViewCommand<com.zenberel.delivery.ui.authorization.AuthorizationFlowView> {
        ShowInitialLoadingProgressCommand() {
            super("showInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.zenberel.delivery.ui.authorization.AuthorizationFlowView mvpView) {
            mvpView.showInitialLoadingProgress();
        }
    }
}
