/*
 * Stands between the presenter and any attached RegionStepView. Each interface method wraps its
 * arguments in a command object, registers it with the command queue, forwards the call to each
 * attached view, then reports completion to the queue. The queue keeps commands so Moxy can replay
 * them on views attached later, for example after the fragment is recreated. Each command uses
 * AddToEndSingleStrategy, which keeps only the latest command of each tag. The one exception is
 * showError, which uses OneExecutionStateStrategy so an error is delivered once and not replayed.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegionStepViewState extends MvpViewState<RegionStepView> implements RegionStepView {


    /**
     * Вызов в {@link #showRegions(List)}
     */
    public class ShowRegionsCommand extends ViewCommand {

        /**
         * The list reference is stored as given, not copied, so a replay shows whatever that list
         * object holds at replay time.
         */
        public final List regions;

        ShowRegionsCommand(List regions) {
            // The strategy matches on the tag "showRegions", so a new region list replaces the
            // queued one instead of piling up behind it.
            super("showRegions", AddToEndSingleStrategy.class);
            this.regions = regions;
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).showRegions(regions);
        }
    }

    @Override public void showRegions(List regions) {

        ShowRegionsCommand command = new ShowRegionsCommand(regions);
        // Registering before the view check means the command is queued even when no view is
        // attached, so it still reaches a view that attaches later.
        viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply and leaves
        // the command queued for replay.
        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.showRegions(regions);
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command in the queue. Only one-shot
        // strategies remove it at this point.
        viewCommands.afterApply(command);
    }

    public class SetScreenTitleCommand extends ViewCommand {

        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).setScreenTitle(title);
        }
    }

    @Override public void setScreenTitle(String title) {

        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.setScreenTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class SetActionButtonTitleCommand extends ViewCommand {

        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).setActionButtonTitle(title);
        }
    }

    @Override public void setActionButtonTitle(String title) {

        SetActionButtonTitleCommand command = new SetActionButtonTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.setActionButtonTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class SetStepTitleCommand extends ViewCommand {

        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).setStepTitle(title);
        }
    }

    @Override public void setStepTitle(String title) {

        SetStepTitleCommand command = new SetStepTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.setStepTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class HideActionButtonProgressCommand extends ViewCommand {

        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).hideActionButtonProgress();
        }
    }

    @Override public void hideActionButtonProgress() {

        HideActionButtonProgressCommand command = new HideActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.hideActionButtonProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowActionButtonProgressCommand extends ViewCommand {

        ShowActionButtonProgressCommand() {
            // Hide and show progress carry different tags, so both can sit in the queue at once.
            // Replay runs them in the order they were issued, which leaves the button in its last
            // requested state.
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).showActionButtonProgress();
        }
    }

    @Override public void showActionButtonProgress() {

        ShowActionButtonProgressCommand command = new ShowActionButtonProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.showActionButtonProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand {

        public final String title;
        public final String message;

        ShowErrorCommand(String title, String message) {
            // Delivered once: after attached views receive it, afterApply drops it from the queue,
            // so recreating the view does not show the error again. If no view was attached, the
            // command stays queued until one attaches and is then dropped.
            super("showError", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).showError(title, message);
        }
    }

    @Override public void showError(String title, String message) {

        ShowErrorCommand command = new ShowErrorCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.showError(title, message);
        }

        viewCommands.afterApply(command);
    }

    public class ScrollToPositionCommand extends ViewCommand {

        public final int position;

        ScrollToPositionCommand(int position) {
            // Only the latest scroll position is kept for replay, and earlier positions are
            // discarded.
            super("scrollToPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override public void apply(MvpView mvpView) {
            ((RegionStepView) mvpView).scrollToPosition(position);
        }
    }

    @Override public void scrollToPosition(int position) {

        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegionStepView view : views) {
            view.scrollToPosition(position);
        }

        viewCommands.afterApply(command);
    }
}
