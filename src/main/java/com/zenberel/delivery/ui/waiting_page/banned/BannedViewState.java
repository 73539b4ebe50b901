/*
 * Moxy view state for BannedView that records each call as a ViewCommand and forwards it to
 * attached views. Every method wraps its arguments in a command, registers it with
 * viewCommands.beforeApply, and returns early if no view is attached. Otherwise it calls each view
 * directly and then runs viewCommands.afterApply. Because registration happens before the early
 * return, calls made while detached are replayed when a view attaches. Log-out confirmation and
 * chat opening use OneExecutionStateStrategy, while content items and button visibility use
 * AddToEndSingleStrategy, so the latest value is restored.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BannedViewState extends MvpViewState<BannedView> implements BannedView {

    /**
     * Carries the four confirmation texts; under OneExecutionStateStrategy the command is dropped
     * after it reaches a view once, so the dialog is not shown again on re-attach.
     */
    public class ShowLogOutConfirmationCommand extends ViewCommand {
        public final String firstText;
        public final String secondText;
        public final String thirdText;
        public final String fourthText;

        ShowLogOutConfirmationCommand(String firstText, String secondText, String thirdText, String fourthText) {
            super("showLogOutConfirmation", OneExecutionStateStrategy.class);
            this.firstText = firstText;
            this.secondText = secondText;
            this.thirdText = thirdText;
            this.fourthText = fourthText;
        }

        public void callView(BannedView view) {
            view.showLogOutConfirmation(this.firstText, this.secondText, this.thirdText, this.fourthText);
        }

        @Override
        public void apply(MvpView view) {
            // The cast is needed because the command extends raw ViewCommand, so apply receives a
            // plain MvpView.
            callView((BannedView) view);
        }
    }

    @Override
    public void showLogOutConfirmation(String firstText, String secondText, String thirdText, String fourthText) {
        ViewCommand<BannedView> command = new ShowLogOutConfirmationCommand(firstText, secondText, thirdText, fourthText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BannedView view : views) {
            view.showLogOutConfirmation(firstText, secondText, thirdText, fourthText);
        }

        // afterApply runs only when views were called; for one-execution commands it removes the
        // command so later replays skip it.
        viewCommands.afterApply(command);
    }

    public class OpenChatScreenCommand extends ViewCommand {

        OpenChatScreenCommand() {
            super("openChatScreen", OneExecutionStateStrategy.class);
        }

        public void callView(BannedView view) {
            view.openChatScreen();
        }

        @Override
        public void apply(MvpView view) {
            callView((BannedView) view);
        }
    }

    @Override
    public void openChatScreen() {
        ViewCommand<BannedView> command = new OpenChatScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BannedView view : views) {
            view.openChatScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes any earlier setContentItems command and appends this one, so
     * a re-attached view gets only the newest list.
     */
    public class SetContentItemsCommand extends ViewCommand {
        public final List contentItems;

        SetContentItemsCommand(List contentItems) {
            super("setContentItems", AddToEndSingleStrategy.class);
            this.contentItems = contentItems;
        }

        public void callView(BannedView view) {
            view.setContentItems(this.contentItems);
        }

        @Override
        public void apply(MvpView view) {
            callView((BannedView) view);
        }
    }

    @Override
    public void setContentItems(List contentItems) {
        ViewCommand<BannedView> command = new SetContentItemsCommand(contentItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BannedView view : views) {
            view.setContentItems(contentItems);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Follows the same replacement rule as content items: only the most recent visibility flag is
     * kept for replay.
     */
    public class SetContinueButtonVisibleCommand extends ViewCommand {
        public final boolean continueButtonVisible;

        SetContinueButtonVisibleCommand(boolean continueButtonVisible) {
            super("setContinueButtonVisible", AddToEndSingleStrategy.class);
            this.continueButtonVisible = continueButtonVisible;
        }

        public void callView(BannedView view) {
            view.setContinueButtonVisible(this.continueButtonVisible);
        }

        @Override
        public void apply(MvpView view) {
            callView((BannedView) view);
        }
    }

    @Override
    public void setContinueButtonVisible(boolean continueButtonVisible) {
        ViewCommand<BannedView> command = new SetContinueButtonVisibleCommand(continueButtonVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BannedView view : views) {
            view.setContinueButtonVisible(continueButtonVisible);
        }

        viewCommands.afterApply(command);
    }
}
