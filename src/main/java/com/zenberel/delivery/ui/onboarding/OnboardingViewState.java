/*
 * Buffers and forwards every OnboardingView2 call as a Moxy view state. Each call is wrapped in a
 * ViewCommand, offered to the command buffer through viewCommands.beforeApply, sent to each
 * attached view, then passed to afterApply. Commands using AddToEndSingleStrategy keep only the
 * newest entry of their kind, so a view attached later replays the current UI state. Commands for
 * navigation and closing use OneExecutionStateStrategy: they run once and are then dropped. With
 * no view attached, a call stops after buffering, and the command waits to be replayed on attach.
 */
package com.zenberel.delivery.ui.onboarding;

import com.zenberel.delivery.model.onboarding.local.OnboardingScreen;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OnboardingViewState extends MvpViewState<OnboardingView2> implements OnboardingView2 {
    public OnboardingViewState() {
        super();
    }

    /**
     * Open Timeslots command
     */
    public class OpenTimeslotsCommand extends ViewCommand<OnboardingView2> {
        /**
         * OneExecutionStateStrategy delivers the command once and then drops it from the buffer,
         * so the timeslots screen is not reopened when a view reattaches later.
         */
        OpenTimeslotsCommand() {
            super("openTimeslots", OneExecutionStateStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.openTimeslots();
        }
    }

    @Override
    public void openTimeslots() {
        OnboardingViewState.OpenTimeslotsCommand command = new OnboardingViewState.OpenTimeslotsCommand();
        // The command enters the buffer before the view check, so a call made while no view is
        // attached is still kept for replay when one attaches.
        viewCommands.beforeApply(command);

        // With no attached view the method returns here and skips afterApply, which leaves a
        // one-execution command like this one queued until a view attaches.
        if (hasNotView()) return;

        // Every attached view gets the call directly; the buffered command object itself is not
        // applied here.
        for (OnboardingView2 view : views) {
            view.openTimeslots();
        }

        // For the one-execution strategy, afterApply removes the command just delivered so later
        // views do not replay it; for AddToEndSingle it leaves the buffer as it is.
        viewCommands.afterApply(command);
    }

    /**
     * Hide Close Button command
     */
    public class HideCloseButtonCommand extends ViewCommand<OnboardingView2> {
        HideCloseButtonCommand() {
            // With AddToEndSingleStrategy, beforeApply removes any earlier command of this kind
            // from the buffer and appends this one, so a reattached view replays only the latest
            // call.
            super("hideCloseButton", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.hideCloseButton();
        }
    }

    @Override
    public void hideCloseButton() {
        OnboardingViewState.HideCloseButtonCommand command = new OnboardingViewState.HideCloseButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.hideCloseButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Lock Screen command
     */
    public class LockScreenCommand extends ViewCommand<OnboardingView2> {
        LockScreenCommand() {
            // Lock and unlock are separate command kinds, so both can sit in the buffer and the
            // one queued last wins on replay. For example, lock, unlock, lock leaves unlock then
            // lock, so the view ends locked.
            super("lockScreen", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.lockScreen();
        }
    }

    @Override
    public void lockScreen() {
        OnboardingViewState.LockScreenCommand command = new OnboardingViewState.LockScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.lockScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Display Onboarding Screens command
     */
    public class DisplayOnboardingScreensCommand extends ViewCommand<OnboardingView2> {
        /**
         * The list reference is stored as passed and not copied here, so a replay shows the list's
         * contents as they are at replay time.
         */
        public final List<OnboardingScreen> screens;

        DisplayOnboardingScreensCommand(List<OnboardingScreen> screens) {
            // Only the last screens list stays in the buffer, so a reattached view rebuilds from
            // the newest set rather than every earlier one.
            super("displayOnboardingScreens", AddToEndSingleStrategy.class);
            this.screens = screens;
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.displayOnboardingScreens(screens);
        }
    }

    @Override
    public void displayOnboardingScreens(List<OnboardingScreen> screens) {
        OnboardingViewState.DisplayOnboardingScreensCommand command = new OnboardingViewState.DisplayOnboardingScreensCommand(screens);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.displayOnboardingScreens(screens);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Display Black Background command
     */
    public class DisplayBlackBackgroundCommand extends ViewCommand<OnboardingView2> {
        DisplayBlackBackgroundCommand() {
            super("displayBlackBackground", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.displayBlackBackground();
        }
    }

    @Override
    public void displayBlackBackground() {
        // Example while detached: display, hide, display leaves hide then display in the buffer,
        // because the second display removes the first. A view that attaches then ends with the
        // black background shown.
        OnboardingViewState.DisplayBlackBackgroundCommand command = new OnboardingViewState.DisplayBlackBackgroundCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.displayBlackBackground();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Open Available Orders command
     */
    public class OpenAvailableOrdersCommand extends ViewCommand<OnboardingView2> {
        OpenAvailableOrdersCommand() {
            // Navigation to available orders runs once; with no view attached it waits in the
            // buffer, fires on the next attach, and is then removed.
            super("openAvailableOrders", OneExecutionStateStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.openAvailableOrders();
        }
    }

    @Override
    public void openAvailableOrders() {
        OnboardingViewState.OpenAvailableOrdersCommand command = new OnboardingViewState.OpenAvailableOrdersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.openAvailableOrders();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hide Black Background command
     */
    public class HideBlackBackgroundCommand extends ViewCommand<OnboardingView2> {
        HideBlackBackgroundCommand() {
            super("hideBlackBackground", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.hideBlackBackground();
        }
    }

    @Override
    public void hideBlackBackground() {
        OnboardingViewState.HideBlackBackgroundCommand command = new OnboardingViewState.HideBlackBackgroundCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.hideBlackBackground();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlock Screen command
     */
    public class UnlockScreenCommand extends ViewCommand<OnboardingView2> {
        UnlockScreenCommand() {
            super("unlockScreen", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.unlockScreen();
        }
    }

    @Override
    public void unlockScreen() {
        OnboardingViewState.UnlockScreenCommand command = new OnboardingViewState.UnlockScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.unlockScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Open Web Browser command
     */
    public class OpenWebBrowserCommand extends ViewCommand<OnboardingView2> {
        public final String url;

        OpenWebBrowserCommand(String url) {
            // The url is captured in the command, so a browser request made while detached opens
            // that address once a view attaches.
            super("openWebBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.openWebBrowser(url);
        }
    }

    @Override
    public void openWebBrowser(String url) {
        OnboardingViewState.OpenWebBrowserCommand command = new OnboardingViewState.OpenWebBrowserCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.openWebBrowser(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Animate To Screen command
     */
    public class AnimateToScreenCommand extends ViewCommand<OnboardingView2> {
        public final OnboardingScreen screen;

        AnimateToScreenCommand(OnboardingScreen screen) {
            // Only the newest target screen is kept, so a reattached view goes straight to the
            // last requested screen instead of through each one in between.
            super("animateToScreen", AddToEndSingleStrategy.class);
            this.screen = screen;
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.animateToScreen(screen);
        }
    }

    @Override
    public void animateToScreen(OnboardingScreen screen) {
        OnboardingViewState.AnimateToScreenCommand command = new OnboardingViewState.AnimateToScreenCommand(screen);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.animateToScreen(screen);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Display Close Button command
     */
    public class DisplayCloseButtonCommand extends ViewCommand<OnboardingView2> {
        DisplayCloseButtonCommand() {
            // Showing and hiding the close button are separate kinds, each keeping its own latest
            // entry; their order in the buffer decides what is shown after replay.
            super("displayCloseButton", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.displayCloseButton();
        }
    }

    @Override
    public void displayCloseButton() {
        OnboardingViewState.DisplayCloseButtonCommand command = new OnboardingViewState.DisplayCloseButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.displayCloseButton();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Close command
     */
    public class CloseCommand extends ViewCommand<OnboardingView2> {
        CloseCommand() {
            // Closing is one-execution and is not replayed, so a view attached after the close has
            // been delivered is not closed again.
            super("close", OneExecutionStateStrategy.class);
        }

        public void apply(OnboardingView2 mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void close() {
        OnboardingViewState.CloseCommand command = new OnboardingViewState.CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OnboardingView2 view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }
}
