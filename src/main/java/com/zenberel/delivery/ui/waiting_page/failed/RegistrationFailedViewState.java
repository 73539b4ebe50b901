/*
 * Moxy view state for RegistrationFailedView that queues both calls as commands and forwards them
 * to attached views. Each method registers its command with viewCommands.beforeApply and returns
 * if no view is attached. Otherwise it calls every attached view and then runs afterApply. Both
 * commands use AddToEndSingleStrategy, so each stays in the state and is reapplied to a view that
 * attaches later.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationFailedViewState extends MvpViewState<RegistrationFailedView> implements RegistrationFailedView {
    /**
     * Typed as ViewCommand<RegistrationFailedView>, so apply takes the view type directly and
     * needs no cast.
     */
    public class ShowLogoutConfirmationScreenCommand extends ViewCommand<RegistrationFailedView> {
        ShowLogoutConfirmationScreenCommand() {
            super("showLogoutConfirmationScreen", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationFailedView view) {
            view.showLogoutConfirmationScreen();
        }

        @Override
        public void apply(RegistrationFailedView view) {
            callView(view);
        }
    }

    @Override
    public void showLogoutConfirmationScreen() {
        ViewCommand<RegistrationFailedView> command = new ShowLogoutConfirmationScreenCommand();
        viewCommands.beforeApply(command);

        // Returning here still leaves the command registered by beforeApply, so it reaches the
        // next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (RegistrationFailedView view : views) {
            view.showLogoutConfirmationScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenOrdersCommand extends ViewCommand<RegistrationFailedView> {
        OpenOrdersCommand() {
            super("openOrders", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationFailedView view) {
            view.openOrders();
        }

        @Override
        public void apply(RegistrationFailedView view) {
            callView(view);
        }
    }

    @Override
    public void openOrders() {
        ViewCommand<RegistrationFailedView> command = new OpenOrdersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationFailedView view : views) {
            view.openOrders();
        }

        viewCommands.afterApply(command);
    }
}
