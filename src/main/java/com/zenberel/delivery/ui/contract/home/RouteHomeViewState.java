/*
 * Moxy view state for RouteHomeView that records every call as a ViewCommand and forwards it to
 * all attached views. Each method builds its command and hands it to viewCommands.beforeApply so
 * it joins the replay queue. Then, if any view is attached, it calls the same method on each one
 * and finally afterApply. All four commands use AddToEndSingleStrategy, so the queue keeps only
 * the latest call of each kind, and a view that attaches later is brought up to date by replaying
 * them through apply.
 */
package com.zenberel.delivery.ui.contract.home;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RouteHomeViewState extends MvpViewState implements RouteHomeView {

    @Override
    public void refreshActivityBar(boolean visible, boolean animate) {
        RefreshActivityBarCommand refreshActivityBarCommand = new RefreshActivityBarCommand(visible, animate);
        // Queued before the no-view check, so a call made while no view is attached is still
        // replayed once one attaches.
        this.viewCommands.beforeApply(refreshActivityBarCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RouteHomeView) it.next()).refreshActivityBar(visible, animate);
        }
        this.viewCommands.afterApply(refreshActivityBarCommand);
    }

    @Override
    public void setCurrentPage(int page) {
        SetCurrentPageCommand setCurrentPageCommand = new SetCurrentPageCommand(page);
        this.viewCommands.beforeApply(setCurrentPageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RouteHomeView) it.next()).setCurrentPage(page);
        }
        this.viewCommands.afterApply(setCurrentPageCommand);
    }

    @Override
    public void setScreenTitle(CharSequence charSequence) {
        SetScreenTitleCommand setScreenTitleCommand = new SetScreenTitleCommand(charSequence);
        this.viewCommands.beforeApply(setScreenTitleCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RouteHomeView) it.next()).setScreenTitle(charSequence);
        }
        this.viewCommands.afterApply(setScreenTitleCommand);
    }

    @Override
    public void showVisiblePages(List list) {
        ShowVisiblePagesCommand showVisiblePagesCommand = new ShowVisiblePagesCommand(list);
        // The command stores this list reference rather than a copy, so a caller who mutates the
        // list afterwards changes what a replay delivers.
        this.viewCommands.beforeApply(showVisiblePagesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RouteHomeView) it.next()).showVisiblePages(list);
        }
        this.viewCommands.afterApply(showVisiblePagesCommand);
    }

    /**
     * Captures both flags so a replay restores the bar exactly as last requested.
     */
    public class RefreshActivityBarCommand extends ViewCommand {
        public final boolean animate;
        public final boolean visible;

        RefreshActivityBarCommand(boolean visible, boolean animate) {
            // The first super argument is the tag naming the view method; AddToEndSingleStrategy
            // drops an older queued command of the same kind before adding this one.
            super("refreshActivityBar", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.animate = animate;
        }

        public void applyTo(RouteHomeView routeHomeView) {
            routeHomeView.refreshActivityBar(this.visible, this.animate);
        }

        @Override
        public void apply(MvpView mvpView) {
            // Moxy calls apply when replaying to a newly attached view; the cast assumes each
            // attached view is a RouteHomeView.
            applyTo((RouteHomeView) mvpView);
        }
    }

    /**
     * Keeps only the latest page index: for example, calls with 2 and then 0 leave one queued
     * command with page 0, so a reattached view opens page 0.
     */
    public class SetCurrentPageCommand extends ViewCommand {
        public final int page;

        SetCurrentPageCommand(int page) {
            super("setCurrentPage", AddToEndSingleStrategy.class);
            this.page = page;
        }

        public void applyTo(RouteHomeView routeHomeView) {
            routeHomeView.setCurrentPage(this.page);
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((RouteHomeView) mvpView);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand {
        public final CharSequence title;

        SetScreenTitleCommand(CharSequence charSequence) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = charSequence;
        }

        public void applyTo(RouteHomeView routeHomeView) {
            routeHomeView.setScreenTitle(this.title);
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((RouteHomeView) mvpView);
        }
    }

    public class ShowVisiblePagesCommand extends ViewCommand {
        public final List pages;

        ShowVisiblePagesCommand(List list) {
            super("showVisiblePages", AddToEndSingleStrategy.class);
            this.pages = list;
        }

        public void applyTo(RouteHomeView routeHomeView) {
            routeHomeView.showVisiblePages(this.pages);
        }

        @Override
        public void apply(MvpView mvpView) {
            applyTo((RouteHomeView) mvpView);
        }
    }
}
