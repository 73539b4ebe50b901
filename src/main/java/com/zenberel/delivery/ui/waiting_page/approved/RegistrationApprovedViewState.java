/*
 * Records each call a presenter makes on the registration-approved screen as a command object and
 * passes it on to every attached view. Each method runs the same steps in the same order: build
 * the command, hand it to viewCommands.beforeApply, stop if no view is attached, call the method
 * on every view, then hand the command to afterApply. The commands carry the call's arguments in
 * public final fields, and their apply methods repeat the call. This is how kept state reaches a
 * view that attaches after the call was made.
 */
package com.zenberel.delivery.ui.waiting_page.approved;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state in which every command except openProfile uses AddToEndSingleStrategy. Only the
 * latest call of each such method is kept, and the kept calls are replayed to every view that
 * attaches later. openProfile is executed only once.
 */
public class RegistrationApprovedViewState extends MvpViewState<RegistrationApprovedView> implements RegistrationApprovedView {
    @Override
    public void openProfile() {
        OpenProfileCommand command = new OpenProfileCommand();
        // The command is queued before the view check, so a call made while no view is attached
        // still reaches the next view. Under this strategy afterApply removes the command.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.openProfile();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setImage(int resId) {
        SetImageCommand command = new SetImageCommand(resId);
        // Under AddToEndSingleStrategy this drops the earlier kept command of the same class
        // before adding the new one. For example, calling setImage with one resource and then
        // another keeps only the second for replay.
        viewCommands.beforeApply(command);
        // Unlike openProfile, afterApply does not remove this command, so returning early here
        // changes nothing about what a later view receives.
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setImage(resId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Content and progress visibility are separate commands, so the last value of each is kept
        // independently. For example, setProgressVisible(true) then setContentVisible(false)
        // replays both, while setContentVisible(true) then setContentVisible(false) replays only
        // false.
        SetContentVisibleCommand command = new SetContentVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setContentVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setDescription(CharSequence description) {
        // The command holds the CharSequence that was passed in rather than a String copy, so any
        // spans it carries survive replay.
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setDescription(description);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setProgressVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStartButtonTitle(CharSequence title) {
        SetStartButtonTitleCommand command = new SetStartButtonTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setStartButtonTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setImageUrl(String url) {
        // setImage and setImageUrl use separate command classes, so each keeps its own latest
        // value. Both are replayed, in the order they were last called.
        SetImageUrlCommand command = new SetImageUrlCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setImageUrl(url);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(CharSequence title) {
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RegistrationApprovedView viewState : views) {
            viewState.setTitle(title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the flag to pass back to setProgressVisible when the command is applied to a view,
     * either at call time or on replay.
     */
    public class SetProgressVisibleCommand extends ViewCommand<RegistrationApprovedView> {
        public final boolean visible;
        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    public class SetContentVisibleCommand extends ViewCommand<RegistrationApprovedView> {
        public final boolean visible;
        SetContentVisibleCommand(boolean visible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setContentVisible(visible);
        }
    }

    /**
     * Keeps the resource id as a plain int, and the view receives it unchanged on replay.
     */
    public class SetImageCommand extends ViewCommand<RegistrationApprovedView> {
        public final int resId;
        SetImageCommand(int resId) {
            super("setImage", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        /**
         * apply makes the same call the view state made directly, so a replayed command and a live
         * call reach the view the same way.
         */
        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setImage(resId);
        }
    }

    public class SetImageUrlCommand extends ViewCommand<RegistrationApprovedView> {
        public final String url;
        SetImageUrlCommand(String url) {
            super("setImage", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setImageUrl(url);
        }
    }

    public class SetTitleCommand extends ViewCommand<RegistrationApprovedView> {
        public final CharSequence title;
        SetTitleCommand(CharSequence title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<RegistrationApprovedView> {
        public final CharSequence description;
        SetDescriptionCommand(CharSequence description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setDescription(description);
        }
    }

    /**
     * SetTitleCommand and this class both hold a title field but are separate classes, so the
     * screen title and the start button title are kept apart.
     */
    public class SetStartButtonTitleCommand extends ViewCommand<RegistrationApprovedView> {
        public final CharSequence title;
        SetStartButtonTitleCommand(CharSequence title) {
            super("setStartButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.setStartButtonTitle(title);
        }
    }

    public class OpenProfileCommand extends ViewCommand<RegistrationApprovedView> {
        /**
         * This command is removed once it runs, so openProfile is not called again on a view
         * that attaches later.
         */
        OpenProfileCommand() {
            super("openProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationApprovedView mvpView) {
            mvpView.openProfile();
        }
    }
}
