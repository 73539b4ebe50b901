/*
 * Records and forwards every photo-step view call for the Moxy MVP library. Each interface method
 * wraps its arguments in a command object, queues it in viewCommands, calls the same method on
 * each attached view, then lets the command's strategy decide whether it stays queued. When no
 * view is attached the method returns after queuing, so the call is replayed once a view attaches.
 * Most commands use AddToEndSingleStrategy and keep only their latest instance for replay;
 * takePhoto and showPopUpMessage use OneExecutionStateStrategy, so each call reaches a view once
 * and is then dropped.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.courier.local.models.Photo;

/**
 * The views set and the viewCommands queue come from MvpViewState; every override below keeps the
 * same order of beforeApply, attached-view check, direct call, afterApply.
 */
public class RegistrationV2PhotoStepViewState extends MvpViewState<RegistrationV2PhotoStepView> implements RegistrationV2PhotoStepView {
    @Override
    public void setSkipButtonTitle(String title) {
        // The command keeps the title so the call can be repeated later on a view that attaches
        // after this point.
        SetSkipButtonTitleCommand command = new SetSkipButtonTitleCommand(title);
        // beforeApply puts the command in the queue first, so it is recorded even when no view can
        // receive it yet; with AddToEndSingleStrategy any earlier SetSkipButtonTitleCommand is
        // removed, so setSkipButtonTitle("A") then setSkipButtonTitle("B") leaves only "B" to
        // replay.
        viewCommands.beforeApply(command);

        // With no view attached, returning here skips afterApply, which leaves the command queued
        // for the next attach.
        if (hasNotView()) {
            return;
        }
        // More than one view can be attached at once; each one receives the title directly,
        // without going through the command.
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setSkipButtonTitle(title);
        }
        // afterApply runs only after every view has been called; for AddToEndSingleStrategy it
        // leaves the command in the queue, so it is applied again when a view attaches later.
        viewCommands.afterApply(command);
    }

    @Override
    public void setRetakeDescription(String description) {
        // Same flow as setSkipButtonTitle; the description is stored exactly as given and
        // forwarded unchanged.
        SetRetakeDescriptionCommand command = new SetRetakeDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setRetakeDescription(description);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideSkipButton() {
        // Show and hide are separate command classes, and AddToEndSingleStrategy removes only
        // earlier commands of the same class, so both can sit in the queue; their order in the
        // queue decides the replayed result.
        HideSkipButtonCommand command = new HideSkipButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.hideSkipButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVideoTutorialButtonTitle(String title) {
        // The tutorial button's title and its visibility are separate commands, so a view
        // attaching later receives both the latest title and the latest visibility.
        SetVideoTutorialButtonTitleCommand command = new SetVideoTutorialButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setVideoTutorialButtonTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSkipButton() {
        // Example: calling showSkipButton, hideSkipButton, showSkipButton queues Show, then Hide,
        // then removes the first Show and appends the new one, giving Hide, Show, so a newly
        // attached view ends with the button shown.
        ShowSkipButtonCommand command = new ShowSkipButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.showSkipButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRetakeButtonTitle(String title) {
        SetRetakeButtonTitleCommand command = new SetRetakeButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setRetakeButtonTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVideoTutorialButtonVisible(boolean visible) {
        // The boolean is captured as a primitive, so the replayed value cannot change after this
        // call.
        SetVideoTutorialButtonVisibleCommand command = new SetVideoTutorialButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setVideoTutorialButtonVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPopUpMessage(String message) {
        // OneExecutionStateStrategy keeps this message queued only until a view has received it;
        // with no view attached it is shown once on the next attach, and after a direct display
        // afterApply removes it so the message is not shown again.
        ShowPopUpMessageCommand command = new ShowPopUpMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.showPopUpMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setExplanationLayout(int layout) {
        // The int layout identifier is passed through unchanged, both to the attached views and to
        // the stored command for replay.
        SetExplanationLayoutCommand command = new SetExplanationLayoutCommand(layout);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setExplanationLayout(layout);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setScreenTitle(String title) {
        // setScreenTitle and setActionButtonTitle follow the setSkipButtonTitle flow exactly; only
        // the command class and the forwarded method differ.
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setScreenTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setActionButtonTitle(String title) {
        SetActionButtonTitleCommand command = new SetActionButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setActionButtonTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStepTitle(String title) {
        // The step title and the screen title are kept by separate commands, so setting one never
        // replaces the other in the queue.
        SetStepTitleCommand command = new SetStepTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setStepTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideActionButtonProgress() {
        // The progress show and hide commands follow the same rule as the skip button pair:
        // whichever of the two was called last decides the state a reattaching view gets.
        HideActionButtonProgressCommand command = new HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.hideActionButtonProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showActionButtonProgress() {
        ShowActionButtonProgressCommand command = new ShowActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.showActionButtonProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setPhotoDescription(String description) {
        // A later setPhotoDescription call replaces the queued description, so a reattaching view
        // shows only the most recent text.
        SetPhotoDescriptionCommand command = new SetPhotoDescriptionCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.setPhotoDescription(description);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRetakeButton() {
        // Retake button visibility is replayed through ShowRetakeButtonCommand and
        // HideRetakeButtonCommand, and each keeps only its own latest instance.
        ShowRetakeButtonCommand command = new ShowRetakeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.showRetakeButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void takePhoto(Photo.Type photoType) {
        // Unlike the setters, the photo request uses OneExecutionStateStrategy, so each call is
        // delivered once: with no view attached it waits in the queue, and after delivery it is
        // removed so a reattaching view is not asked again.
        TakePhotoCommand command = new TakePhotoCommand(photoType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.takePhoto(photoType);
        }
        // Here afterApply removes the command from the queue, the opposite of what happens for the
        // AddToEndSingleStrategy commands.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideRetakeButton() {
        HideRetakeButtonCommand command = new HideRetakeButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (Iterator<RegistrationV2PhotoStepView> iterator = views.iterator(); iterator.hasNext();) {
            RegistrationV2PhotoStepView view = iterator.next();
            view.hideRetakeButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class passes its method name as the tag and a strategy class to ViewCommand;
     * the constructors are package-private so only this view state creates them, and apply replays
     * the stored arguments on one view.
     */
    public class SetScreenTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        /**
         * Public and final, so the value read at replay is the one passed to setScreenTitle.
         */
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setScreenTitle(title);
        }
    }

    public class SetStepTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setStepTitle(title);
        }
    }

    public class SetActionButtonTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setActionButtonTitle(title);
        }
    }

    public class SetSkipButtonTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetSkipButtonTitleCommand(String title) {
            super("setSkipButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setSkipButtonTitle(title);
        }
    }

    public class SetPhotoDescriptionCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String description;

        SetPhotoDescriptionCommand(String description) {
            super("setPhotoDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setPhotoDescription(description);
        }
    }

    /**
     * Stores the int as given; no check is made here that it refers to an existing layout.
     */
    public class SetExplanationLayoutCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final int layout;

        SetExplanationLayoutCommand(int layout) {
            super("setExplanationLayout", AddToEndSingleStrategy.class);
            this.layout = layout;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setExplanationLayout(layout);
        }
    }

    public class SetRetakeButtonTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetRetakeButtonTitleCommand(String title) {
            super("setRetakeButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setRetakeButtonTitle(title);
        }
    }

    public class SetRetakeDescriptionCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String description;

        SetRetakeDescriptionCommand(String description) {
            super("setRetakeDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setRetakeDescription(description);
        }
    }

    /**
     * No fields are needed, because the command class itself identifies which of the two retake
     * button states to replay.
     */
    public class ShowRetakeButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowRetakeButtonCommand() {
            super("showRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.showRetakeButton();
        }
    }

    public class HideRetakeButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideRetakeButtonCommand() {
            super("hideRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.hideRetakeButton();
        }
    }

    /**
     * Switching this to AddToEndSingleStrategy would keep the latest request queued, so every view
     * that attaches later would be asked to take the photo again.
     */
    public class TakePhotoCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final Photo.Type photoType;

        TakePhotoCommand(Photo.Type photoType) {
            super("takePhoto", OneExecutionStateStrategy.class);
            this.photoType = photoType;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.takePhoto(photoType);
        }
    }

    /**
     * Uses the same one-time strategy as TakePhotoCommand, so a pop-up is not repeated when a view
     * reattaches.
     */
    public class ShowPopUpMessageCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String message;

        ShowPopUpMessageCommand(String message) {
            super("showPopUpMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.showPopUpMessage(message);
        }
    }

    /**
     * No fields: replay needs only the call itself, and AddToEndSingleStrategy keeps at most one
     * of these queued.
     */
    public class ShowActionButtonProgressCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.showActionButtonProgress();
        }
    }

    /**
     * Counterpart of ShowActionButtonProgressCommand; a hide queued after a show leaves the button
     * without progress on replay.
     */
    public class HideActionButtonProgressCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.hideActionButtonProgress();
        }
    }

    /**
     * Paired with HideSkipButtonCommand below; the two are not merged in the queue because they
     * are different classes.
     */
    public class ShowSkipButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        ShowSkipButtonCommand() {
            super("showSkipButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.showSkipButton();
        }
    }

    public class HideSkipButtonCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        HideSkipButtonCommand() {
            super("hideSkipButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.hideSkipButton();
        }
    }

    public class SetVideoTutorialButtonTitleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final String title;

        SetVideoTutorialButtonTitleCommand(String title) {
            super("setVideoTutorialButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            view.setVideoTutorialButtonTitle(title);
        }
    }

    /**
     * Like the other commands, this is an inner class tied to this view state instance.
     */
    public class SetVideoTutorialButtonVisibleCommand extends ViewCommand<RegistrationV2PhotoStepView> {
        public final boolean visible;

        SetVideoTutorialButtonVisibleCommand(boolean visible) {
            super("setVideoTutorialButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationV2PhotoStepView view) {
            // apply receives one view at a time; during replay it restores the stored visibility
            // flag on that view.
            view.setVideoTutorialButtonVisible(visible);
        }
    }
}
