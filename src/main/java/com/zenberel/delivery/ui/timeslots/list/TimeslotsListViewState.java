/*
 * Sits between the timeslot-list presenter and its views. Each method records a command object in
 * the inherited command queue, forwards the call to every attached view, and then lets the
 * command's strategy decide whether it stays queued. Commands that remain are replayed on views
 * that attach later, so such a view still receives the list, title and progress state set before
 * it arrived. AddToEndSingleStrategy keeps only the newest command of each type.
 * OneExecutionStateStrategy drops a command once it has been applied to a view.
 */
package com.zenberel.delivery.ui.timeslots.list;

import java.util.Iterator;
import java.util.List;

import app.timeslots.ui.TimeslotGroup;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TimeslotsListViewState extends MvpViewState implements TimeslotsListView {

    public TimeslotsListViewState() {
        super();
    }

    @Override
    public void updateTimeslotsList(TimeslotGroup selectedGroup, String selectedTimeslotListId, List groups) {
        // beforeApply queues the command before any view is touched, so the state is recorded even
        // when no view is attached.
        UpdateTimeslotsListCommand command = new UpdateTimeslotsListCommand(selectedGroup, selectedTimeslotListId, groups);
        viewCommands.beforeApply(command);
        // Returning here skips both the loop and afterApply; the command is already queued, so a
        // view that attaches later still gets this list on replay.
        if (hasNotView()) return;
        // Every attached view gets the same arguments; groups is stored in the command by
        // reference, so changes made to that list after this call are visible when it is replayed.
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotsListView view = (TimeslotsListView) iterator.next();
            view.updateTimeslotsList(selectedGroup, selectedTimeslotListId, groups);
        }
        // For AddToEndSingleStrategy this step leaves the queue unchanged, so the command stays
        // until a newer updateTimeslotsList replaces it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setFullScreenProgressVisible(boolean isVisible) {
        // true and false share one command type, so only the latest value is kept; showing and
        // then hiding the progress replays as hidden on a view that attaches later.
        SetFullScreenProgressVisibleCommand command = new SetFullScreenProgressVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotsListView view = (TimeslotsListView) iterator.next();
            view.setFullScreenProgressVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showResetWarning() {
        // The only one of the six commands with OneExecutionStateStrategy. With a view attached,
        // afterApply removes the command after the warning is shown, so a later attach does not
        // repeat it. With no view, the early return keeps it queued until a view attaches.
        ShowResetWarningCommand command = new ShowResetWarningCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotsListView view = (TimeslotsListView) iterator.next();
            view.showResetWarning();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFiltersNotice() {
        // AddToEndSingleStrategy keeps this command queued after it runs, so each view that
        // attaches later shows the notice again; calling it twice still leaves a single queued
        // copy.
        ShowFiltersNoticeCommand command = new ShowFiltersNoticeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotsListView view = (TimeslotsListView) iterator.next();
            view.showFiltersNotice();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOnboardingView() {
        // Queued like the filters notice: one copy stays and is re-applied to every view that
        // attaches afterwards.
        ShowOnboardingViewCommand command = new ShowOnboardingViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotsListView view = (TimeslotsListView) iterator.next();
            view.showOnboardingView();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setScreenTitle(String title) {
        // Only the newest title is kept; after setScreenTitle("A") and then setScreenTitle("B"), a
        // newly attached view receives only "B".
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotsListView view = (TimeslotsListView) iterator.next();
            view.setScreenTitle(title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Captures the arguments of one updateTimeslotsList call so that apply can repeat it; the
     * first argument to super is the command's tag and the second its queue strategy.
     */
    public class UpdateTimeslotsListCommand extends ViewCommand {

        public final TimeslotGroup selectedGroup;

        public final String selectedTimeslotListId;

        public final List groups;

        UpdateTimeslotsListCommand(TimeslotGroup selectedGroup,
                                        String selectedTimeslotListId, List groups) {
            super("updateTimeslotsList", AddToEndSingleStrategy.class);
            this.selectedGroup = selectedGroup;
            this.selectedTimeslotListId = selectedTimeslotListId;
            this.groups = groups;
        }

        /**
         * Casts the view to TimeslotsListView, so any view attached to this state must implement
         * that interface or replay throws a ClassCastException.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotsListView) mvpView).updateTimeslotsList(selectedGroup, selectedTimeslotListId, groups);
        }
    }

    public class SetFullScreenProgressVisibleCommand extends ViewCommand {

        public final boolean isVisible;

        SetFullScreenProgressVisibleCommand(boolean isVisible) {
            super("setFullScreenProgressVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotsListView) mvpView).setFullScreenProgressVisible(isVisible);
        }
    }

    /**
     * Has no payload, so every queued copy does the same thing; the strategy alone decides whether
     * it outlives its first delivery.
     */
    public class ShowResetWarningCommand extends ViewCommand {

        ShowResetWarningCommand() {
            super("showResetWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotsListView) mvpView).showResetWarning();
        }
    }

    public class ShowFiltersNoticeCommand extends ViewCommand {

        ShowFiltersNoticeCommand() {
            super("showFiltersNotice", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotsListView) mvpView).showFiltersNotice();
        }
    }

    public class ShowOnboardingViewCommand extends ViewCommand {

        ShowOnboardingViewCommand() {
            super("showOnboardingView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotsListView) mvpView).showOnboardingView();
        }
    }

    public class SetScreenTitleCommand extends ViewCommand {

        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotsListView) mvpView).setScreenTitle(title);
        }
    }
}
