/*
 * Stands between the registration form presenter and its views: every call is recorded as a Moxy
 * command and forwarded to each attached view, so a view that attaches later can be replayed into
 * the right state. Each method builds its command and passes it to viewCommands.beforeApply so the
 * command's strategy updates the queue. It returns if no view is attached, otherwise calls the
 * same method on every attached view and finishes with afterApply. Step display and progress
 * commands use AddToEndSingleStrategy and stay queued, each replacing an earlier command of its
 * own class; keyboard and error commands use OneExecutionStateStrategy and leave the queue once
 * applied.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationField;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertMessage;

public class RegistrationFormViewState extends MvpViewState<RegistrationFormView> implements RegistrationFormView {

    /**
     * Holds the step and the animation flag so a replay reproduces the same call. Because its
     * strategy replaces an earlier command of this class, only the latest step survives:
     * displaying step A and then B while detached leaves just B queued, and the view attached
     * later receives B alone.
     */
    public class DisplayRegistrationStepCommand extends ViewCommand<RegistrationFormView> {
        public final boolean animated;
        public final RegistrationStep step;

        DisplayRegistrationStepCommand(RegistrationStep registrationStep, boolean animated) {
            super("displayRegistrationStep", AddToEndSingleStrategy.class);
            this.step = registrationStep;
            this.animated = animated;
        }

        /**
         * apply, which Moxy uses when replaying the queue, delegates here, so the live and
         * replayed paths produce the same view call.
         */
        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.displayRegistrationStep(this.step, this.animated);
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    /**
     * One-execution: requested while no view is attached, it waits in the queue, runs once on the
     * next attach and is then removed, so later attaches never repeat it.
     */
    public class HideKeyboardCommand extends ViewCommand<RegistrationFormView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.hideKeyboard();
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    /**
     * Show progress and hide progress are separate classes, so each replaces only its own kind and
     * both can be queued; replay order then decides the outcome. With show, hide, show while
     * detached, the second show removes the first, leaving hide then show, and the view ends with
     * progress visible.
     */
    public class HideRegistrationProgressCommand extends ViewCommand<RegistrationFormView> {
        HideRegistrationProgressCommand() {
            super("hideRegistrationProgress", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.hideRegistrationProgress();
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    /**
     * Shares its tag with the error and validation commands, but the one-execution strategy adds
     * commands without replacing by tag, so several queued alerts or errors are each shown once,
     * in order.
     */
    public class ShowAlertCommand extends ViewCommand<RegistrationFormView> {
        public final AlertMessage alert;

        ShowAlertCommand(AlertMessage alertMessage) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.alert = alertMessage;
        }

        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.showAlert(this.alert);
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationFormView> {
        public final String errorText;

        ShowErrorCommand(String errorText) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.showError(this.errorText);
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    public class ShowRegistrationProgressCommand extends ViewCommand<RegistrationFormView> {
        ShowRegistrationProgressCommand() {
            super("displayRegistrationProgress", AddToEndSingleStrategy.class);
        }

        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.displayRegistrationProgress();
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    /**
     * A validation error delivered while detached is held until a view attaches and is then shown
     * once.
     */
    public class ShowValidationErrorCommand extends ViewCommand<RegistrationFormView> {
        public final RegistrationField.ValidationError error;

        ShowValidationErrorCommand(RegistrationField.ValidationError validationError) {
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.error = validationError;
        }

        public void callView(RegistrationFormView registrationFormView) {
            registrationFormView.showValidationError(this.error);
        }

        @Override
        public void apply(RegistrationFormView view) {
            callView(view);
        }
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void displayRegistrationStep(RegistrationStep registrationStep, boolean animated) {
        DisplayRegistrationStepCommand displayRegistrationStepCommand = new DisplayRegistrationStepCommand(registrationStep, animated);
        // Queued before the view check so that a step set while no view is attached is still shown
        // on attach.
        this.viewCommands.beforeApply(displayRegistrationStepCommand);
        if (hasNotView()) {
            return;
        }
        // Forwards the original arguments straight to each view rather than through the command;
        // the command object only serves the queue.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).displayRegistrationStep(registrationStep, animated);
        }
        // Lets the strategy finish with the command after it has run; under this strategy the
        // command stays queued as the current step.
        this.viewCommands.afterApply(displayRegistrationStepCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        // When no view is attached, afterApply is skipped, so the one-execution command remains
        // queued for the next view.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).hideKeyboard();
        }
        // Removes the command now that each attached view has hidden its keyboard.
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void hideRegistrationProgress() {
        HideRegistrationProgressCommand hideRegistrationProgressCommand = new HideRegistrationProgressCommand();
        this.viewCommands.beforeApply(hideRegistrationProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).hideRegistrationProgress();
        }
        this.viewCommands.afterApply(hideRegistrationProgressCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void showAlert(AlertMessage alertMessage) {
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(alertMessage);
        this.viewCommands.beforeApply(showAlertCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).showAlert(alertMessage);
        }
        // Drops the alert from the queue so it is not shown again when a view attaches later.
        this.viewCommands.afterApply(showAlertCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void showError(String errorText) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorText);
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).showError(errorText);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void displayRegistrationProgress() {
        ShowRegistrationProgressCommand showRegistrationProgressCommand = new ShowRegistrationProgressCommand();
        this.viewCommands.beforeApply(showRegistrationProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).displayRegistrationProgress();
        }
        this.viewCommands.afterApply(showRegistrationProgressCommand);
    }

    @Override // com.zenberel.delivery.ui.authorization.registration.RegistrationFormView
    public void showValidationError(RegistrationField.ValidationError validationError) {
        ShowValidationErrorCommand showValidationErrorCommand = new ShowValidationErrorCommand(validationError);
        this.viewCommands.beforeApply(showValidationErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RegistrationFormView) it.next()).showValidationError(validationError);
        }
        this.viewCommands.afterApply(showValidationErrorCommand);
    }
}
