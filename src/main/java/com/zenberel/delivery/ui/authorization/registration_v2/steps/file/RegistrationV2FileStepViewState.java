/*
 * Moxy view state that sits between the file-step presenter and its attached views. Each view
 * method wraps its arguments in a command object and lets the command queue apply that command's
 * strategy. It then forwards the call to every attached view and signals afterApply. When no view
 * is attached the method returns right after queuing, so the command waits in the queue until a
 * view attaches. Titles, layout and button visibility use AddToEndSingleStrategy and are kept for
 * replay, while the file picker and pop-up messages use OneExecutionStateStrategy and are
 * delivered once.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationV2FileStepViewState extends MvpViewState implements RegistrationV2FileStepView {

    /**
     * beforeApply has to run before the early return, because it records the command for replay
     * when no view is attached. If setScreenTitle("A") is followed by setScreenTitle("B"), the
     * single strategy drops the earlier command and keeps only the one carrying "B".
     */
    @Override
    public void setScreenTitle(String screenTitle) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(screenTitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setScreenTitle(screenTitle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Same flow as setScreenTitle. The latest step title replaces any earlier queued one, so a
     * view that attaches later sees only the current text.
     */
    @Override
    public void setStepTitle(String stepTitle) {
        SetStepTitleCommand command = new SetStepTitleCommand(stepTitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setStepTitle(stepTitle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The list is stored by reference in the command, so changes made to it after this call are
     * visible to any view that receives the command later. selectedIndex is passed through as
     * given.
     */
    @Override
    public void showFilePicker(List pickerItems, int selectedIndex) {
        ShowFilePickerCommand command = new ShowFilePickerCommand(pickerItems, selectedIndex);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.showFilePicker(pickerItems, selectedIndex);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The layout value is an int passed straight to the views; only the most recent one stays
     * queued for replay.
     */
    @Override
    public void setExplanationLayout(int layout) {
        SetExplanationLayoutCommand command = new SetExplanationLayoutCommand(layout);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setExplanationLayout(layout);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The photo description follows the single-strategy rule: a second call replaces the first in
     * the queue, and attached views receive each call immediately.
     */
    @Override
    public void setPhotoDescription(String photoDescription) {
        SetPhotoDescriptionCommand command = new SetPhotoDescriptionCommand(photoDescription);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setPhotoDescription(photoDescription);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Show and hide are separate command classes, so the single strategy does not merge them. The
     * calls show, hide, show leave the queue as [hide, show], and replaying it in queue order ends
     * with the button visible.
     */
    @Override
    public void showRetakeButton() {
        ShowRetakeButtonCommand command = new ShowRetakeButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.showRetakeButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Appended after removing any earlier hide command. A queued show can still be present: show
     * then hide gives [show, hide], which replays to a hidden button.
     */
    @Override
    public void hideRetakeButton() {
        HideRetakeButtonCommand command = new HideRetakeButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.hideRetakeButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The retake button title is kept independently of the retake button's visibility commands, so
     * the title survives a replay whether the button ends up shown or hidden.
     */
    @Override
    public void setRetakeButtonTitle(String retakeButtonTitle) {
        SetRetakeButtonTitleCommand command = new SetRetakeButtonTitleCommand(retakeButtonTitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setRetakeButtonTitle(retakeButtonTitle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The retake description is replaced in the queue on each call, and the newest value reaches
     * both current and later views.
     */
    @Override
    public void setRetakeDescription(String retakeDescription) {
        SetRetakeDescriptionCommand command = new SetRetakeDescriptionCommand(retakeDescription);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setRetakeDescription(retakeDescription);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The action button title is stored for replay. It does not interact with the progress
     * commands, which are separate command classes.
     */
    @Override
    public void setActionButtonTitle(String actionButtonTitle) {
        SetActionButtonTitleCommand command = new SetActionButtonTitleCommand(actionButtonTitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setActionButtonTitle(actionButtonTitle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Progress show and hide pair up the same way as the retake button: a queue of [hide, show]
     * replays to a visible progress indicator.
     */
    @Override
    public void showActionButtonProgress() {
        ShowActionButtonProgressCommand command = new ShowActionButtonProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.showActionButtonProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Appended after dropping any earlier hide-progress command. The final visibility after replay
     * depends on whether a show-progress command sits after it in the queue.
     */
    @Override
    public void hideActionButtonProgress() {
        HideActionButtonProgressCommand command = new HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.hideActionButtonProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The skip button title is queued with the single strategy, so repeated calls keep only the
     * latest text.
     */
    @Override
    public void setSkipButtonTitle(String skipButtonTitle) {
        SetSkipButtonTitleCommand command = new SetSkipButtonTitleCommand(skipButtonTitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.setSkipButtonTitle(skipButtonTitle);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Paired with hideSkipButton like the retake button: show then hide replays to hidden, and
     * hide then show replays to visible.
     */
    @Override
    public void showSkipButton() {
        ShowSkipButtonCommand command = new ShowSkipButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.showSkipButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Removes any earlier hide-skip command and appends this one; an earlier show-skip command
     * remains queued before it.
     */
    @Override
    public void hideSkipButton() {
        HideSkipButtonCommand command = new HideSkipButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.hideSkipButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Uses OneExecutionStateStrategy, so each message is delivered once. Two messages sent before
     * a view attaches are both kept, because this strategy does not drop earlier commands.
     */
    @Override
    public void showPopUpMessage(String message) {
        ShowPopUpMessageCommand command = new ShowPopUpMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2FileStepView view = (RegistrationV2FileStepView) iterator.next();
            view.showPopUpMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Command carrying the screen title. The first super argument is the command's tag string and
     * the second is the strategy class that beforeApply and afterApply consult.
     */
    public class SetScreenTitleCommand extends ViewCommand {
        public final String screenTitle;

        SetScreenTitleCommand(String screenTitle) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.screenTitle = screenTitle;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setScreenTitle(screenTitle);
        }

        /**
         * The generic apply casts to the file-step view, so an MvpView of another type throws
         * ClassCastException here.
         */
        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command for the step title, using the same single strategy as the screen title, so at most
     * one copy of it stays queued.
     */
    public class SetStepTitleCommand extends ViewCommand {
        public final String stepTitle;

        SetStepTitleCommand(String stepTitle) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.stepTitle = stepTitle;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setStepTitle(stepTitle);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * One-shot picker command: once applied it is removed from the queue, so reattaching a view
     * does not reopen the picker. It keeps the caller's list reference rather than a copy.
     */
    public class ShowFilePickerCommand extends ViewCommand {
        public final List pickerItems;
        public final int selectedIndex;

        ShowFilePickerCommand(List pickerItems, int selectedIndex) {
            super("showFilePicker", OneExecutionStateStrategy.class);
            this.pickerItems = pickerItems;
            this.selectedIndex = selectedIndex;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.showFilePicker(pickerItems, selectedIndex);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command holding the explanation layout int, replayed to a reattached view so the explanation
     * stays in place.
     */
    public class SetExplanationLayoutCommand extends ViewCommand {
        public final int layout;

        SetExplanationLayoutCommand(int layout) {
            super("setExplanationLayout", AddToEndSingleStrategy.class);
            this.layout = layout;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setExplanationLayout(layout);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command for the photo description text, kept in the queue until a newer one replaces it.
     */
    public class SetPhotoDescriptionCommand extends ViewCommand {
        public final String photoDescription;

        SetPhotoDescriptionCommand(String photoDescription) {
            super("setPhotoDescription", AddToEndSingleStrategy.class);
            this.photoDescription = photoDescription;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setPhotoDescription(photoDescription);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Argument-free command; the single strategy compares command classes, so it never removes a
     * queued hide-retake command.
     */
    public class ShowRetakeButtonCommand extends ViewCommand {
        ShowRetakeButtonCommand() {
            super("showRetakeButton", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationV2FileStepView view) {
            view.showRetakeButton();
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Counterpart of the show-retake command; the order of the two in the queue decides the
     * replayed visibility.
     */
    public class HideRetakeButtonCommand extends ViewCommand {
        HideRetakeButtonCommand() {
            super("hideRetakeButton", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationV2FileStepView view) {
            view.hideRetakeButton();
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command for the retake button title, replaced in the queue by each newer title.
     */
    public class SetRetakeButtonTitleCommand extends ViewCommand {
        public final String retakeButtonTitle;

        SetRetakeButtonTitleCommand(String retakeButtonTitle) {
            super("setRetakeButtonTitle", AddToEndSingleStrategy.class);
            this.retakeButtonTitle = retakeButtonTitle;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setRetakeButtonTitle(retakeButtonTitle);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command for the retake description text, kept for replay under the single strategy.
     */
    public class SetRetakeDescriptionCommand extends ViewCommand {
        public final String retakeDescription;

        SetRetakeDescriptionCommand(String retakeDescription) {
            super("setRetakeDescription", AddToEndSingleStrategy.class);
            this.retakeDescription = retakeDescription;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setRetakeDescription(retakeDescription);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command for the action button title, separate from the progress commands so they do not
     * replace one another.
     */
    public class SetActionButtonTitleCommand extends ViewCommand {
        public final String actionButtonTitle;

        SetActionButtonTitleCommand(String actionButtonTitle) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.actionButtonTitle = actionButtonTitle;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setActionButtonTitle(actionButtonTitle);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Argument-free progress command; as with the retake button, the order of show and hide in the
     * queue decides the replayed state.
     */
    public class ShowActionButtonProgressCommand extends ViewCommand {
        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationV2FileStepView view) {
            view.showActionButtonProgress();
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Hide counterpart of the progress command; an earlier hide-progress is dropped when this one
     * is queued.
     */
    public class HideActionButtonProgressCommand extends ViewCommand {
        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationV2FileStepView view) {
            view.hideActionButtonProgress();
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Command for the skip button title, kept for replay under the single strategy.
     */
    public class SetSkipButtonTitleCommand extends ViewCommand {
        public final String skipButtonTitle;

        SetSkipButtonTitleCommand(String skipButtonTitle) {
            super("setSkipButtonTitle", AddToEndSingleStrategy.class);
            this.skipButtonTitle = skipButtonTitle;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.setSkipButtonTitle(skipButtonTitle);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Argument-free command showing the skip button; it is replayed together with any queued hide
     * command, in queue order.
     */
    public class ShowSkipButtonCommand extends ViewCommand {
        ShowSkipButtonCommand() {
            super("showSkipButton", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationV2FileStepView view) {
            view.showSkipButton();
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * Argument-free command hiding the skip button; a later show command appended after it
     * overrides it on replay.
     */
    public class HideSkipButtonCommand extends ViewCommand {
        HideSkipButtonCommand() {
            super("hideSkipButton", AddToEndSingleStrategy.class);
        }

        public void apply(RegistrationV2FileStepView view) {
            view.hideSkipButton();
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }

    /**
     * One-shot message command: it is dropped after being applied, so a message is not shown again
     * when a view reattaches.
     */
    public class ShowPopUpMessageCommand extends ViewCommand {
        public final String message;

        ShowPopUpMessageCommand(String message) {
            super("showPopUpMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(RegistrationV2FileStepView view) {
            view.showPopUpMessage(message);
        }

        @Override
        public void apply(MvpView view) {
            apply((RegistrationV2FileStepView) view);
        }
    }
}
