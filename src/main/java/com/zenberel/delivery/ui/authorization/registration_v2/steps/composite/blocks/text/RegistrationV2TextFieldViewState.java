/*
 * Records commands sent to a registration text field view and forwards them to each attached view,
 * so a view that attaches later can be brought up to date. Each setter wraps its argument in a
 * command, queues it with beforeApply, returns early when no view is attached, otherwise calls the
 * same method on every view, and then runs afterApply. Most commands use AddToEndSingleStrategy,
 * which keeps only the newest command of each kind in the queue. setText uses
 * OneExecutionStateStrategy instead, so text is delivered once and then dropped.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationV2TextFieldViewState extends MvpViewState<RegistrationV2TextFieldView> implements RegistrationV2TextFieldView {

    /**
     * The early return skips afterApply and leaves the queued command in place, to be replayed
     * when a view attaches.
     */
    @Override
    public void showRequiredMark() {
        ShowRequiredMarkCommand showRequiredMarkCommand = new ShowRequiredMarkCommand();
        this.viewCommands.beforeApply(showRequiredMarkCommand);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.showRequiredMark();
        }

        this.viewCommands.afterApply(showRequiredMarkCommand);
    }

    /**
     * Repeated calls replace the queued tag, so a view that attaches later sees only the last tag
     * set.
     */
    @Override
    public void setFieldTag(String tag) {
        SetTagCommand setTagCommand = new SetTagCommand(tag);
        this.viewCommands.beforeApply(setTagCommand);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.setFieldTag(tag);
        }

        this.viewCommands.afterApply(setTagCommand);
    }

    /**
     * Holds the tag to replay; apply passes it to setFieldTag on the view being restored.
     */
    public class SetTagCommand extends ViewCommand<RegistrationV2TextFieldView> {

        public final String value;


        SetTagCommand(String value) {
            super("setTag", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.setFieldTag(value);
        }
    }

    /**
     * Carries no data because showing the mark needs none; one queued instance is enough to
     * restore it.
     */
    public class ShowRequiredMarkCommand extends ViewCommand<RegistrationV2TextFieldView> {

        ShowRequiredMarkCommand() {
            super("showRequiredMark", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.showRequiredMark();
        }
    }

    /**
     * Only the newest mask stays queued, so a restored view gets the last mask and not every
     * earlier one.
     */
    @Override
    public void setInputMask(String mask) {
        SetInputMaskCommand command = new SetInputMaskCommand(mask);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.setInputMask(mask);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetInputMaskCommand extends ViewCommand<RegistrationV2TextFieldView> {

        public final String value;

        SetInputMaskCommand(String value) {
            super("setMask", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.setInputMask(value);
        }
    }

    /**
     * Under OneExecutionStateStrategy, afterApply removes the command once the attached views have
     * it, so a view that re-attaches does not get the text again. With no view attached, the early
     * return keeps the command queued until the first view arrives, and it is dropped after that
     * one delivery.
     */
    @Override
    public void setText(String text) {
        SetTextCommand command = new SetTextCommand(text);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.setText(text);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike the other commands here, this one does not stay as lasting state, because its
     * strategy removes it after one execution.
     */
    public class SetTextCommand extends ViewCommand<RegistrationV2TextFieldView> {

        public final String value;

        SetTextCommand(String value) {
            super("setText", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.setText(value);
        }
    }

    /**
     * The hint is kept as lasting state and is reapplied to each view that attaches.
     */
    @Override
    public void setHint(String hint) {
        SetHintCommand setHintCommand = new SetHintCommand(hint);
        this.viewCommands.beforeApply(setHintCommand);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.setHint(hint);
        }

        this.viewCommands.afterApply(setHintCommand);
    }

    public class SetHintCommand extends ViewCommand<RegistrationV2TextFieldView> {

        public final String value;

        SetHintCommand(String value) {
            super("setHint", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.setHint(value);
        }
    }

    /**
     * The digits string is passed through unchanged; a null value is queued and forwarded as it
     * is.
     */
    @Override
    public void setDigitsAllowed(String digits) {
        SetDigitsAllowedCommand setDigitsAllowedCommand = new SetDigitsAllowedCommand(digits);
        this.viewCommands.beforeApply(setDigitsAllowedCommand);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.setDigitsAllowed(digits);
        }

        this.viewCommands.afterApply(setDigitsAllowedCommand);
    }

    public class SetDigitsAllowedCommand extends ViewCommand<RegistrationV2TextFieldView> {

        public final String value;

        SetDigitsAllowedCommand(String value) {
            super("setDigits", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.setDigitsAllowed(value);
        }
    }

    /**
     * The command stores inputType as a primitive int, so it always carries a value and cannot
     * hold null.
     */
    @Override
    public void setInputType(int inputType) {
        SetInputTypeCommand setInputTypeCommand = new SetInputTypeCommand(inputType);
        this.viewCommands.beforeApply(setInputTypeCommand);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2TextFieldView v : views) {
            v.setInputType(inputType);
        }

        this.viewCommands.afterApply(setInputTypeCommand);
    }

    public class SetInputTypeCommand extends ViewCommand<RegistrationV2TextFieldView> {

        public final int value;

        SetInputTypeCommand(int value) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(RegistrationV2TextFieldView mvpView) {
            mvpView.setInputType(value);
        }
    }
}
