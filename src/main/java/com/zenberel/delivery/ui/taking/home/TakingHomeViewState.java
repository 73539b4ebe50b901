/*
 * Moxy view state for the taking home screen: each TakingHomeView call becomes a command object,
 * is queued in viewCommands under its strategy, and is then forwarded to every attached view. If
 * no view is attached the method returns after queueing, so the command waits for the next attach.
 * Every command uses AddToEndSingleStrategy, keeping only the newest call of each kind to replay,
 * except forceMapMode, whose OneExecutionStateStrategy delivers each call once and then drops it.
 */
package com.zenberel.delivery.ui.taking.home;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TakingHomeViewState extends MvpViewState<TakingHomeView> implements TakingHomeView {


    /**
     * Carries no data; its strategy makes it a one-time action rather than a state to restore.
     */
    public class ForceMapModeCommand extends ViewCommand<TakingHomeView> {

        ForceMapModeCommand() {
            // Under OneExecutionStateStrategy the command is removed in afterApply, so it reaches
            // views once; if none is attached it stays queued and runs on the next attach, then is
            // removed.
            super("forceMapMode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TakingHomeView view) {
            view.forceMapMode();
        }
    }

    public class SetToolbarModeCommand extends ViewCommand<TakingHomeView> {

        public final ToolbarMode mode;

        SetToolbarModeCommand(ToolbarMode mode) {
            super("setToolbarMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setToolbarMode(mode);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<TakingHomeView> {

        public final CharSequence title;

        SetScreenTitleCommand(CharSequence title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setScreenTitle(title);
        }
    }


    public class SetSurgeIndicatorVisibleCommand extends ViewCommand<TakingHomeView> {

        public final boolean visible;

        SetSurgeIndicatorVisibleCommand(boolean visible) {
            super("setSurgeIndicatorVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setSurgeIndicatorVisible(visible);
        }
    }

    public class ShowVisiblePagesCommand extends ViewCommand<TakingHomeView> {

        /**
         * Stored by reference, not copied, so later changes to the caller's list show up when the
         * command is replayed to a reattached view.
         */
        public final List<OrderPage> pages;

        ShowVisiblePagesCommand(List<OrderPage> pages) {
            super("showVisiblePages", AddToEndSingleStrategy.class);
            this.pages = pages;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.showVisiblePages(pages);
        }
    }

    public class SetActiveOrdersPageTabTitleCommand extends ViewCommand<TakingHomeView> {

        public final CharSequence text;

        public final boolean flag;

        SetActiveOrdersPageTabTitleCommand(CharSequence text, boolean flag) {
            super("setActiveOrdersPageTabTitle", AddToEndSingleStrategy.class);
            this.text = text;
            this.flag = flag;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setActiveOrdersPageTabTitle(text, flag);
        }
    }

    public class ShowActiveTabCommand extends ViewCommand<TakingHomeView> {

        public final int tabIndex;

        public final boolean animated;

        ShowActiveTabCommand(int tabIndex, boolean animated) {
            // Only the latest tab command survives in the queue: after showActiveTab(1, true) then
            // showActiveTab(2, false) with no view attached, a view that attaches later receives
            // only showActiveTab(2, false).
            super("showActiveTab", AddToEndSingleStrategy.class);
            this.tabIndex = tabIndex;
            this.animated = animated;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.showActiveTab(tabIndex, animated);
        }
    }

    public class SetSwipesEnabledCommand extends ViewCommand<TakingHomeView> {

        public final boolean enabled;

        SetSwipesEnabledCommand(boolean enabled) {
            super("setSwipesEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setSwipesEnabled(enabled);
        }
    }

    public class RefreshActivityBarCommand extends ViewCommand<TakingHomeView> {

        public final boolean first;

        public final boolean second;

        public final boolean third;

        /**
         * The three booleans are kept together, so replay restores all of them from the last call.
         */
        RefreshActivityBarCommand(boolean first, boolean second, boolean third) {
            super("refreshActivityBar", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.refreshActivityBar(first, second, third);
        }
    }


    @Override
    public void refreshActivityBar(boolean first, boolean second, boolean third) {
        RefreshActivityBarCommand command = new RefreshActivityBarCommand(first, second, third);
        // Queueing before the view check records the call even when nothing is attached; without
        // it a reattached view would miss this state.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // Each attached view gets the same arguments that were stored in the command, keeping live
        // views and replayed state in step.
        for (TakingHomeView view : views) {
           view.refreshActivityBar(first, second, third);
        }

        // Skipped when no view is attached, because the early return leaves the method before this
        // line.
        viewCommands.afterApply(command);
    }

    @Override
    public void showActiveTab(int tabIndex, boolean animated) {
        ShowActiveTabCommand command = new ShowActiveTabCommand(tabIndex, animated);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
           view.showActiveTab(tabIndex, animated);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVisiblePages(List<OrderPage> pages) {
        ShowVisiblePagesCommand command = new ShowVisiblePagesCommand(pages);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
            view.showVisiblePages(pages);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void forceMapMode() {
        ForceMapModeCommand command = new ForceMapModeCommand();
        // Two forceMapMode calls while detached queue two commands, since this strategy does not
        // merge them; both run once on the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
           view.forceMapMode();
        }

        // For this command afterApply removes it from the queue, which is why a view that was
        // attached at call time never sees it again on reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void setActiveOrdersPageTabTitle(CharSequence text, boolean flag) {
        // Text and flag are replaced as one: a later call with a different flag discards the
        // earlier text too.
        SetActiveOrdersPageTabTitleCommand command = new SetActiveOrdersPageTabTitleCommand(text, flag);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
            view.setActiveOrdersPageTabTitle(text, flag);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSurgeIndicatorVisible(boolean visible) {
        SetSurgeIndicatorVisibleCommand command = new SetSurgeIndicatorVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
           view.setSurgeIndicatorVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarMode(ToolbarMode mode) {
        SetToolbarModeCommand command = new SetToolbarModeCommand(mode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
           view.setToolbarMode(mode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSwipesEnabled(boolean enabled) {
        SetSwipesEnabledCommand command = new SetSwipesEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
            view.setSwipesEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setScreenTitle(CharSequence title) {
        // The title is kept as the CharSequence passed in, so styled text keeps its spans on
        // replay.
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TakingHomeView view : views) {
           view.setScreenTitle(title);
        }

        viewCommands.afterApply(command);
    }
}
