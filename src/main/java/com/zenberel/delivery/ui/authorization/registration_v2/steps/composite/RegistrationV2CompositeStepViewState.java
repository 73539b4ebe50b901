/*
 * Sits between the presenter and the attached composite step views as a Moxy view state: each view
 * method wraps its arguments in a ViewCommand, records it in the command queue, forwards the call
 * to each attached view and then reports completion to the queue. All commands use
 * AddToEndSingleStrategy, so the queue keeps only the latest command of each kind, and a view that
 * attaches later receives the queued commands in order to rebuild its state. Calls made while no
 * view is attached are only queued.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationV2CompositeStepViewState extends MvpViewState<RegistrationV2CompositeStepView> implements RegistrationV2CompositeStepView {



    /**
     * Each method below follows the same order: enqueue first, so the command is kept even when no
     * view is attached, then deliver, then afterApply; moving the enqueue after the early return
     * would lose calls made while the screen is detached.
     */
    @Override public void setVideoTutorialButtonTitle(String title) {
        SetVideoTutorialButtonTitleCommand command = new SetVideoTutorialButtonTitleCommand(title);
        // beforeApply applies the strategy: with AddToEndSingleStrategy an earlier queued title
        // command is dropped and this one is added at the end.
        viewCommands.beforeApply(command);

        // With no attached view the method returns after queuing and skips both delivery and
        // afterApply; the queued command is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly, so the queued command is not replayed to
        // them.
        for (RegistrationV2CompositeStepView view : views) {
            view.setVideoTutorialButtonTitle(title);
        }

        // Lets the strategy react after delivery; this runs only when views were attached.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the title so the call can be replayed; the string passed to super is the command's tag
     * and matches the view method it calls.
     */
    public class SetVideoTutorialButtonTitleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final String title;

        SetVideoTutorialButtonTitleCommand(String title) {
            super("setVideoTutorialButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.setVideoTutorialButtonTitle(title);
        }
    }

    @Override public void setVideoTutorialButtonVisible(boolean visible) {
        SetVideoTutorialButtonVisibleCommand command = new SetVideoTutorialButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.setVideoTutorialButtonVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    public class SetVideoTutorialButtonVisibleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final boolean visible;

        SetVideoTutorialButtonVisibleCommand(boolean visible) {
            super("setVideoTutorialButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.setVideoTutorialButtonVisible(visible);
        }
    }

    /**
     * Only the latest ShowBlockCommand is kept, so showBlock(2) followed by showBlock(3) while
     * detached replays only showBlock(3) to a newly attached view. Show and hide are separate
     * kinds, so showBlock(2), hideBlock(2), showBlock(3) leaves hideBlock(2) and then showBlock(3)
     * in the queue.
     */
    @Override public void showBlock(int blockIndex) {
        ShowBlockCommand command = new ShowBlockCommand(blockIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.showBlock(blockIndex);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBlockCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final int blockIndex;

        ShowBlockCommand(int blockIndex) {
            super("showBlock", AddToEndSingleStrategy.class);
            this.blockIndex = blockIndex;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.showBlock(blockIndex);
        }
    }

    /**
     * The argument named stepTitle goes to setScreenTitle and is stored in SetScreenTitleCommand,
     * not passed to setStepTitle.
     */
    @Override public void setScreenTitle(String stepTitle) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(stepTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.setScreenTitle(stepTitle);
        }

        viewCommands.afterApply(command);
    }

    public class SetScreenTitleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.setScreenTitle(title);
        }
    }

    /**
     * As with showBlock, replay keeps only the last hidden index, whatever indices earlier calls
     * used.
     */
    @Override public void hideBlock(int blockIndex) {
        HideBlockCommand command = new HideBlockCommand(blockIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.hideBlock(blockIndex);
        }

        viewCommands.afterApply(command);
    }

    public class HideBlockCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final int blockIndex;

        HideBlockCommand(int blockIndex) {
            super("hideBlock", AddToEndSingleStrategy.class);
            this.blockIndex = blockIndex;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.hideBlock(blockIndex);
        }
    }

    @Override public void setActionButtonTitle(String title) {
        SetActionButtonTitleCommand command = new SetActionButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.setActionButtonTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class SetActionButtonTitleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.setActionButtonTitle(title);
        }
    }

    @Override public void setStepTitle(String stepTitle) {
        SetStepTitleCommand command = new SetStepTitleCommand(stepTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.setStepTitle(stepTitle);
        }

        viewCommands.afterApply(command);
    }

    public class SetStepTitleCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.setStepTitle(title);
        }
    }

    /**
     * Show and hide progress are separate kinds, and a new call moves its kind to the end: show
     * then hide queues show, hide and replays to hidden, and a later show turns the queue into
     * hide, show, so the replayed state matches the last call.
     */
    @Override public void hideActionButtonProgress() {
        HideActionButtonProgressCommand command = new HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.hideActionButtonProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideActionButtonProgressCommand extends ViewCommand<RegistrationV2CompositeStepView> {

        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.hideActionButtonProgress();
        }
    }

    @Override public void showActionButtonProgress() {
        ShowActionButtonProgressCommand command = new ShowActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.showActionButtonProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowActionButtonProgressCommand extends ViewCommand<RegistrationV2CompositeStepView> {

        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.showActionButtonProgress();
        }
    }

    /**
     * This method stores the list in the command as given, without copying it, so replay passes
     * the same list object and shows any changes made to it since the call.
     */
    @Override public void initBlocks(List items) {
        InitBlocksCommand command = new InitBlocksCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationV2CompositeStepView view : views) {
            view.initBlocks(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Raw List field, as in the view interface; only the latest InitBlocksCommand is kept.
     */
    public class InitBlocksCommand extends ViewCommand<RegistrationV2CompositeStepView> {
        public final List blocks;

        InitBlocksCommand(List blocks) {
            super("initBlocks", AddToEndSingleStrategy.class);
            this.blocks = blocks;
        }

        @Override
        public void apply(RegistrationV2CompositeStepView mvpView) {
            mvpView.initBlocks(blocks);
        }
    }
}
