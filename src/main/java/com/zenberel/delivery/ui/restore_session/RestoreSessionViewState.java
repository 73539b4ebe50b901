/*
 * Stands between the restore-session presenter and its Moxy views: each call is wrapped in a
 * command, queued through viewCommands, and forwarded to every attached view. With no view
 * attached the call stops after queueing, so the command is applied when a view next attaches.
 */
package com.zenberel.delivery.ui.restore_session;

import java.util.Locale;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RestoreSessionViewState extends MvpViewState<RestoreSessionView> implements RestoreSessionView {


    public class DisplayErrorInterfaceCommand extends ViewCommand<RestoreSessionView> {

        public final Locale locale;

        DisplayErrorInterfaceCommand(Locale locale) {
            // AddToEndSingleStrategy keeps only the newest command of this class in the queue, so
            // repeated error calls replay once; a loading command, being another class, stays
            // beside it in call order.
            super("displayErrorInterface", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(RestoreSessionView view) {
            view.showErrorInterface(locale);
        }
    }

    public class DisplayLoadingInterfaceCommand extends ViewCommand<RestoreSessionView> {

        public final Locale locale;

        DisplayLoadingInterfaceCommand(Locale locale) {
            super("displayLoadingInterface", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(RestoreSessionView view) {
            view.showLoadingInterface(locale);
        }
    }

    @Override
    public void showErrorInterface(Locale locale) {
        DisplayErrorInterfaceCommand command = new DisplayErrorInterfaceCommand(locale);
        viewCommands.beforeApply(command);

        // beforeApply must run first so the state is recorded even when this returns early.
        if (hasNotView()) return;

        for (RestoreSessionView view : views) {
           view.showErrorInterface(locale);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingInterface(Locale locale) {
        DisplayLoadingInterfaceCommand command = new DisplayLoadingInterfaceCommand(locale);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RestoreSessionView view : views) {
            view.showLoadingInterface(locale);
        }

        viewCommands.afterApply(command);
    }
}
