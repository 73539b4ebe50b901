/*
 * Queues each call to the v2 registration view as a Moxy command and forwards it to every attached
 * view, so a view that attaches later can be replayed into the current state. Every method follows
 * the same order: build the command, call beforeApply so its strategy updates the queue, return
 * early when no view is attached, call the matching method on each view, then call afterApply.
 * Loading and progress commands persist under AddToEndSingleStrategy, one per command class;
 * keyboard, alert and error commands run once under OneExecutionStateStrategy.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertMessage;

public class RegistrationV2ViewState extends MvpViewState<RegistrationV2View> implements RegistrationV2View {

    /**
     * Hide initial loading and show initial loading are different classes, so each replaces only
     * its own kind. Show, hide, then show again while detached leaves hide followed by show in the
     * queue, and the attached view replays them in that order, ending with loading visible.
     */
    public class HideInitialLoadingCommand extends ViewCommand<RegistrationV2View> {
        HideInitialLoadingCommand() {
            super("hideInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        /**
         * apply, used by Moxy during replay, delegates here so live and replayed calls match.
         */
        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.hideInitialLoadingProgress();
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    /**
     * Runs once: requested with no view attached, it stays queued until the next attach, is
     * applied then, and is removed so later attaches do not repeat it.
     */
    public class HideKeyboardCommand extends ViewCommand<RegistrationV2View> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.hideKeyboard();
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    /**
     * Paired with ShowRegistrationProgressCommand; as separate classes both may be queued, so
     * whichever comes later in the queue decides what the view shows after replay.
     */
    public class HideRegistrationProgressCommand extends ViewCommand<RegistrationV2View> {
        HideRegistrationProgressCommand() {
            super("hideRegistrationProgress", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.hideRegistrationProgress();
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    /**
     * Shares its tag with ShowRegistrationErrorCommand, but the one-execution strategy queues
     * commands without tag-based replacement, so an alert and a registration error raised while
     * detached are both shown, in order.
     */
    public class ShowAlertCommand extends ViewCommand<RegistrationV2View> {
        public final AlertMessage alert;

        ShowAlertCommand(AlertMessage alertMessage) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.alert = alertMessage;
        }

        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.showAlert(this.alert);
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    public class ShowInitialLoadingCommand extends ViewCommand<RegistrationV2View> {
        ShowInitialLoadingCommand() {
            super("showInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.showInitialLoadingProgress();
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    /**
     * Keeps title and message together so a delayed run passes the same pair the presenter gave.
     */
    public class ShowRegistrationErrorCommand extends ViewCommand<RegistrationV2View> {
        public final String message;
        public final String title;

        ShowRegistrationErrorCommand(String title, String message) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.showRegistrationError(this.title, this.message);
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    public class ShowRegistrationProgressCommand extends ViewCommand<RegistrationV2View> {
        ShowRegistrationProgressCommand() {
            super("showRegistrationProgress", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationV2View registrationV2View) {
            registrationV2View.showRegistrationProgress();
        }

        @Override
        public void apply(RegistrationV2View view) {
            callView(view);
        }
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void hideInitialLoadingProgress() {
        HideInitialLoadingCommand hideInitialLoadingCommand = new HideInitialLoadingCommand();
        // Queued before the view check so a state change made while detached is not lost.
        this.viewCommands.beforeApply(hideInitialLoadingCommand);
        if (hasNotView()) {
            return;
        }
        // Calls each view directly with the original arguments; the command object exists only for
        // the queue.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).hideInitialLoadingProgress();
        }
        // Ends the command's cycle; under AddToEndSingleStrategy the command stays queued as
        // current state.
        this.viewCommands.afterApply(hideInitialLoadingCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        // With no view attached, afterApply is never reached, which keeps this one-execution
        // command waiting for the next view.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).hideKeyboard();
        }
        // Removes the command now that every attached view has run it.
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void hideRegistrationProgress() {
        HideRegistrationProgressCommand hideRegistrationProgressCommand = new HideRegistrationProgressCommand();
        this.viewCommands.beforeApply(hideRegistrationProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).hideRegistrationProgress();
        }
        this.viewCommands.afterApply(hideRegistrationProgressCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void showAlert(AlertMessage alertMessage) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(alertMessage);
        this.viewCommands.beforeApply(showAlertCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).showAlert(alertMessage);
        }
        // Drops the alert so a view attaching later does not show it a second time.
        this.viewCommands.afterApply(showAlertCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void showInitialLoadingProgress() {
        ShowInitialLoadingCommand showInitialLoadingCommand = new ShowInitialLoadingCommand();
        this.viewCommands.beforeApply(showInitialLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).showInitialLoadingProgress();
        }
        this.viewCommands.afterApply(showInitialLoadingCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void showRegistrationError(String title, String message) {
        ShowRegistrationErrorCommand showRegistrationErrorCommand = new ShowRegistrationErrorCommand(title, message);
        this.viewCommands.beforeApply(showRegistrationErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).showRegistrationError(title, message);
        }
        // The error is removed the same way: once shown on the attached views, it is not replayed.
        this.viewCommands.afterApply(showRegistrationErrorCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2View
    public void showRegistrationProgress() {
        ShowRegistrationProgressCommand showRegistrationProgressCommand = new ShowRegistrationProgressCommand();
        this.viewCommands.beforeApply(showRegistrationProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationV2View) it.next()).showRegistrationProgress();
        }
        this.viewCommands.afterApply(showRegistrationProgressCommand);
    }
}
