/*
 * Stands between a presenter and any attached CheckinCodeView instances, turning each call into a
 * command object and forwarding it to every attached view. Each interface method builds its
 * command, passes it to viewCommands.beforeApply so the strategy can update the saved queue, stops
 * if no view is attached, and otherwise calls the same method on each view before afterApply. The
 * queued commands are replayed to a view when it attaches, so the screen is rebuilt from the
 * latest calls. Most commands use AddToEndSingleStrategy; showRatingMessage and showError use
 * OneExecutionStateStrategy.
 */
package com.zenberel.delivery.ui.checkin.code;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements CheckinCodeView itself, so a presenter calls it just as it would a view; views and
 * viewCommands come from MvpViewState.
 */
public class CheckinCodeViewState extends MvpViewState<CheckinCodeView> implements CheckinCodeView
{


    @Override
    public void hideResendButton() {

        // The command is created and recorded before the view check, so a call made while no view
        // is attached is kept and replayed on attach.
        HideResendButtonCommand hideResendButtonCommand
                = new HideResendButtonCommand();
        viewCommands.beforeApply(hideResendButtonCommand);

        // With no view attached the method returns after beforeApply and never reaches afterApply;
        // the command stays queued either way.
        if (hasNotView()) {
            return;
        }

        // Forwards to every attached view, so with two views both hide the resend button.
        for (CheckinCodeView view : views) {
            view.hideResendButton();
        }

        // Runs only after all views have handled the call; for AddToEndSingleStrategy commands the
        // queued entry is kept.
        viewCommands.afterApply(hideResendButtonCommand);
    }

    @Override
    public void showResendButton() {

        ShowResendButtonCommand showResendButtonCommand
                = new ShowResendButtonCommand();
        // beforeApply drops any earlier ShowResendButtonCommand and appends this one;
        // HideResendButtonCommand is a different class and stays. Calls show, hide, show leave the
        // queue as hide then show, so a reattached view ends with the button visible.
        viewCommands.beforeApply(showResendButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showResendButton();
        }

        viewCommands.afterApply(showResendButtonCommand);
    }

    @Override
    public void hideResendProgress() {

        // Show and hide of resend progress are separate command classes, so replay ends with
        // whichever of the two was called last.
        HideResendProgressCommand hideResendProgressCommand
                = new HideResendProgressCommand();
        viewCommands.beforeApply(hideResendProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.hideResendProgress();
        }

        viewCommands.afterApply(hideResendProgressCommand);
    }

    @Override
    public void showSubmitProgress() {

        ShowSubmitProgressCommand showSubmitProgressCommand
                = new ShowSubmitProgressCommand();
        viewCommands.beforeApply(showSubmitProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showSubmitProgress();
        }

        viewCommands.afterApply(showSubmitProgressCommand);
    }

    @Override
    public void showError(String message) {

        ShowErrorCommand showErrorCommand
                = new ShowErrorCommand(message);
        // ShowErrorCommand uses OneExecutionStateStrategy: beforeApply appends it and afterApply
        // removes it once views have shown it, so the error is not shown again on the next attach.
        // With no view attached it waits in the queue and is shown once to the next view that
        // attaches.
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void hideSubmitButton() {

        HideSubmitButtonCommand hideSubmitButtonCommand
                = new HideSubmitButtonCommand();
        viewCommands.beforeApply(hideSubmitButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.hideSubmitButton();
        }

        viewCommands.afterApply(hideSubmitButtonCommand);
    }

    @Override
    public void showSubmitButton() {

        ShowSubmitButtonCommand showSubmitButtonCommand
                = new ShowSubmitButtonCommand();
        viewCommands.beforeApply(showSubmitButtonCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showSubmitButton();
        }

        viewCommands.afterApply(showSubmitButtonCommand);
    }

    @Override
    public void showResendTimeout() {

        // Only toggles display; the timeout text comes from setResendTimeoutMessage, and replay
        // restores both.
        ShowResendTimeoutCommand showResendTimeoutCommand
                = new ShowResendTimeoutCommand();
        viewCommands.beforeApply(showResendTimeoutCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showResendTimeout();
        }

        viewCommands.afterApply(showResendTimeoutCommand);
    }

    @Override
    public void showResendProgress() {

        ShowResendProgressCommand showResendProgressCommand
                = new ShowResendProgressCommand();
        viewCommands.beforeApply(showResendProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showResendProgress();
        }

        viewCommands.afterApply(showResendProgressCommand);
    }

    @Override
    public void setSubmitButtonTitle(String title) {

        SetSubmitButtonTitleCommand setSubmitButtonTitleCommand
                = new SetSubmitButtonTitleCommand(title);
        // Calls with "A" then "B" leave only the "B" command queued, so replay sets the latest
        // title.
        viewCommands.beforeApply(setSubmitButtonTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.setSubmitButtonTitle(title);
        }

        viewCommands.afterApply(setSubmitButtonTitleCommand);
    }

    @Override
    public void setDescription(String description) {

        SetDescriptionCommand setDescriptionCommand
                = new SetDescriptionCommand(description);
        viewCommands.beforeApply(setDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(setDescriptionCommand);
    }

    @Override
    public void showRatingMessage(CharSequence title, CharSequence message, String buttonTitle) {

        // All three arguments are captured in one command, so replay shows them as one set.
        ShowRatingMessageCommand showRatingMessageCommand
                = new ShowRatingMessageCommand(title, message, buttonTitle);
        viewCommands.beforeApply(showRatingMessageCommand);

        // As with showError, afterApply removes this one-shot command only when views are present,
        // so a rating message raised with no view is shown once on the next attach.
        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.showRatingMessage(title, message, buttonTitle);
        }

        viewCommands.afterApply(showRatingMessageCommand);
    }

    @Override
    public void setCode(String code) {

        SetCodeCommand setCodeCommand
                = new SetCodeCommand(code);
        // Only the last code set survives in the queue; the value is stored and forwarded
        // unchanged.
        viewCommands.beforeApply(setCodeCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.setCode(code);
        }

        viewCommands.afterApply(setCodeCommand);
    }

    @Override
    public void setTitle(String title) {

        SetTitleCommand setTitleCommand
                = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void hideSubmitProgress() {

        HideSubmitProgressCommand hideSubmitProgressCommand
                = new HideSubmitProgressCommand();
        // ShowSubmitProgressCommand and HideSubmitProgressCommand may both sit in the queue; each
        // holds the position of its own latest call, so show then hide replays as show followed by
        // hide and ends hidden.
        viewCommands.beforeApply(hideSubmitProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.hideSubmitProgress();
        }

        viewCommands.afterApply(hideSubmitProgressCommand);
    }

    @Override
    public void setResendButtonTitle(String resendButtonTitle) {

        SetResendButtonTitleCommand setResendButtonTitleCommand
                = new SetResendButtonTitleCommand(resendButtonTitle);
        viewCommands.beforeApply(setResendButtonTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.setResendButtonTitle(resendButtonTitle);
        }

        viewCommands.afterApply(setResendButtonTitleCommand);
    }

    @Override
    public void setResendTimeoutMessage(String resendTimeoutMessage) {

        SetResendTimeoutMessageCommand setResendTimeoutMessageCommand
                = new SetResendTimeoutMessageCommand(resendTimeoutMessage);
        viewCommands.beforeApply(setResendTimeoutMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.setResendTimeoutMessage(resendTimeoutMessage);
        }

        viewCommands.afterApply(setResendTimeoutMessageCommand);
    }

    @Override
    public void exit() {

        ExitCommand exitCommand
                = new ExitCommand();
        // ExitCommand uses AddToEndSingleStrategy rather than a one-shot strategy, so after exit
        // it stays queued and each view attached later also receives exit on restore.
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void hideResendTimeout() {

        HideResendTimeoutCommand hideResendTimeoutCommand
                = new HideResendTimeoutCommand();
        viewCommands.beforeApply(hideResendTimeoutCommand);

        if (hasNotView()) {
            return;
        }

        for (CheckinCodeView view : views) {
            view.hideResendTimeout();
        }

        viewCommands.afterApply(hideResendTimeoutCommand);
    }

    /**
     * Inner class, so each command keeps a reference to this view state; the tag passed to super
     * matches the view method the command calls.
     */
    public class SetTitleCommand extends ViewCommand<CheckinCodeView> {
        /**
         * Fixed when the command is built; apply passes it to the view unchanged.
         */
        public final String title;

        SetTitleCommand(String title) {
            // AddToEndSingleStrategy keeps at most one SetTitleCommand queued, the latest, placed
            // after those queued before it.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<CheckinCodeView> {
        public final String description;

        SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.setDescription(description);
        }
    }

    public class SetCodeCommand extends ViewCommand<CheckinCodeView> {
        public final String code;

        SetCodeCommand(String code) {
            super("setCode", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.setCode(code);
        }
    }

    public class SetSubmitButtonTitleCommand extends ViewCommand<CheckinCodeView> {
        /**
         * Holds the value passed to setSubmitButtonTitle under the interface's parameter title.
         */
        public final String submitButtonTitle;

        SetSubmitButtonTitleCommand(String submitButtonTitle) {
            super("setSubmitButtonTitle", AddToEndSingleStrategy.class);
            this.submitButtonTitle = submitButtonTitle;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.setSubmitButtonTitle(submitButtonTitle);
        }
    }

    public class ShowSubmitButtonCommand extends ViewCommand<CheckinCodeView> {
        /**
         * Carries no data; on replay only its position relative to HideSubmitButtonCommand decides
         * the button's final visibility.
         */
        ShowSubmitButtonCommand() {
            super("showSubmitButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showSubmitButton();
        }
    }

    public class HideSubmitButtonCommand extends ViewCommand<CheckinCodeView> {
        HideSubmitButtonCommand() {
            super("hideSubmitButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.hideSubmitButton();
        }
    }

    public class ShowSubmitProgressCommand extends ViewCommand<CheckinCodeView> {
        ShowSubmitProgressCommand() {
            super("showSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showSubmitProgress();
        }
    }

    public class HideSubmitProgressCommand extends ViewCommand<CheckinCodeView> {
        HideSubmitProgressCommand() {
            super("hideSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.hideSubmitProgress();
        }
    }

    public class SetResendButtonTitleCommand extends ViewCommand<CheckinCodeView> {
        public final String resendButtonTitle;

        SetResendButtonTitleCommand(String resendButtonTitle) {
            super("setResendButtonTitle", AddToEndSingleStrategy.class);
            this.resendButtonTitle = resendButtonTitle;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.setResendButtonTitle(resendButtonTitle);
        }
    }

    public class ShowResendButtonCommand extends ViewCommand<CheckinCodeView> {
        ShowResendButtonCommand() {
            super("showResendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showResendButton();
        }
    }

    public class HideResendButtonCommand extends ViewCommand<CheckinCodeView> {
        HideResendButtonCommand() {
            super("hideResendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.hideResendButton();
        }
    }

    public class SetResendTimeoutMessageCommand extends ViewCommand<CheckinCodeView> {
        public final String resendTimeoutMessage;

        SetResendTimeoutMessageCommand(String resendTimeoutMessage) {
            // Holds the timeout text so a reattached view shows the latest message.
            super("setResendTimeoutMessage", AddToEndSingleStrategy.class);
            this.resendTimeoutMessage = resendTimeoutMessage;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.setResendTimeoutMessage(resendTimeoutMessage);
        }
    }

    public class ShowResendTimeoutCommand extends ViewCommand<CheckinCodeView> {
        ShowResendTimeoutCommand() {
            super("showResendTimeout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showResendTimeout();
        }
    }

    public class HideResendTimeoutCommand extends ViewCommand<CheckinCodeView> {
        HideResendTimeoutCommand() {
            super("hideResendTimeout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.hideResendTimeout();
        }
    }

    public class ShowResendProgressCommand extends ViewCommand<CheckinCodeView> {
        ShowResendProgressCommand() {
            super("showResendProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showResendProgress();
        }
    }

    public class HideResendProgressCommand extends ViewCommand<CheckinCodeView> {
        HideResendProgressCommand() {
            super("hideResendProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.hideResendProgress();
        }
    }

    /**
     * Stores title and message as CharSequence and buttonTitle as String, matching the interface
     * signature.
     */
    public class ShowRatingMessageCommand extends ViewCommand<CheckinCodeView> {
        public final CharSequence title;
        public final CharSequence message;
        public final String buttonTitle;

        ShowRatingMessageCommand(CharSequence title, CharSequence message, String buttonTitle) {
            // OneExecutionStateStrategy removes this command after it has been applied, so the
            // message is shown at most once.
            super("showRatingMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonTitle = buttonTitle;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showRatingMessage(title, message, buttonTitle);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CheckinCodeView> {
        public final String message;

        ShowErrorCommand(String message) {
            // One-shot like ShowRatingMessageCommand; two errors raised with no view attached both
            // stay queued and are shown in order.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ExitCommand extends ViewCommand<CheckinCodeView> {
        ExitCommand() {
            // Unlike the two one-shot commands, this stays in the queue after apply.
            super("exit", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CheckinCodeView mvpView) {
            // Each restore of a newly attached view calls exit again.
            mvpView.exit();
        }
    }
}
