/*
 * Sits between a repeat-booking presenter and its views. Each call builds a command holding its
 * arguments, queues it, forwards the call to every attached view, and then lets the command's
 * strategy decide whether it stays queued. Queued commands are replayed, in queue order, on views
 * that attach later. The title, date, button and progress commands use AddToEndSingleStrategy,
 * which keeps only the newest command of each type. The confirmation, success and error commands
 * use OneExecutionStateStrategy, so each reaches a view once and is then dropped, or is held until
 * a view attaches if none is present.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.joda.time.LocalDate;

public class TimeslotRepeatBookingViewState extends MvpViewState implements TimeslotRepeatBookingView {

    public TimeslotRepeatBookingViewState() {
        super();
    }

    @Override
    public void displayTimeslotTitle(String title) {
        // beforeApply runs first, so the title is queued even when no view is attached; a second
        // call replaces the queued title instead of adding another.
        DisplayTimeslotTitleCommand command = new DisplayTimeslotTitleCommand(title);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply as well as the loop; only the one-execution commands
        // further down are affected by that, and as a result they stay queued.
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.displayTimeslotTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void displayBaseDate(LocalDate date) {
        // The base date keeps its own queue entry, so replacing it leaves the queued title and
        // date lists untouched.
        DisplayBaseDateCommand command = new DisplayBaseDateCommand(date);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.displayBaseDate(date);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void displaySelectedDates(List dates) {
        // The dates list is stored in the command by reference, so a view attaching later receives
        // the same list object, including any changes made to it after this call.
        DisplaySelectedDatesCommand command = new DisplaySelectedDatesCommand(dates);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.displaySelectedDates(dates);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void displayAvailableDates(List dates) {
        // Has its own command type, so a queued available-dates list and a queued selected-dates
        // list exist side by side and both are replayed.
        DisplayAvailableDatesCommand command = new DisplayAvailableDatesCommand(dates);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.displayAvailableDates(dates);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void disableBookButton() {
        // Disable and enable are separate command types, so both can be queued at once and replay
        // order decides the final state. For example, disable, enable, disable leaves the queue as
        // enable then disable, because re-adding disable removes the older copy and appends the
        // new one; a new view therefore ends up disabled.
        DisableBookButtonCommand command = new DisableBookButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.disableBookButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookingProgress() {
        // Show and hide progress behave like the book-button pair: after show, hide, show the
        // queue holds hide then show, so a view attaching later ends with progress visible.
        ShowBookingProgressCommand command = new ShowBookingProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.showBookingProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideBookingProgress() {
        // Does not remove a queued showBookingProgress; a later attach replays both, and whichever
        // was called last wins.
        HideBookingProgressCommand command = new HideBookingProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.hideBookingProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookingConfirmationDialog(String title, String message) {
        // Stores the first argument as title and the second as message and passes them back in
        // that order, both now and on replay.
        ShowBookingConfirmationDialogCommand command = new ShowBookingConfirmationDialogCommand(title, message);
        viewCommands.beforeApply(command);
        // With a view attached, afterApply removes the command once the dialog call returns, so a
        // later attach does not reopen it; with no view, this return leaves it queued and the
        // first view to attach gets it once.
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.showBookingConfirmationDialog(title, message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookingSuccessMessage() {
        // Delivered once in the same way as the confirmation dialog: shown on the current views,
        // or held for the next view if none is attached.
        ShowBookingSuccessMessageCommand command = new ShowBookingSuccessMessageCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.showBookingSuccessMessage();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookingErrorMessage(String message) {
        // Each call adds its own command; for example, two failures reported while no view is
        // attached both stay queued, and each is applied once, in order, when a view attaches.
        ShowBookingErrorMessageCommand command = new ShowBookingErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.showBookingErrorMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void enableBookButton() {
        // Adds an enable command and drops any older one while keeping a queued disable, so
        // whichever of the two was called last is applied last on replay.
        EnableBookButtonCommand command = new EnableBookButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            TimeslotRepeatBookingView view = (TimeslotRepeatBookingView) iterator.next();
            view.enableBookButton();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag passed to super matches the view method's name; the queue uses the strategy class,
     * not the tag, to decide what replaces what.
     */
    public class DisplayTimeslotTitleCommand extends ViewCommand {

        public final String title;

        DisplayTimeslotTitleCommand(String title) {
            super("displayTimeslotTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        /**
         * Casts to TimeslotRepeatBookingView, so a view attached to this state must implement that
         * interface or replay throws a ClassCastException.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).displayTimeslotTitle(title);
        }
    }

    public class DisplayBaseDateCommand extends ViewCommand {

        public final LocalDate date;

        DisplayBaseDateCommand(LocalDate date) {
            super("displayBaseDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).displayBaseDate(date);
        }
    }

    public class DisplaySelectedDatesCommand extends ViewCommand {

        public final List dates;

        DisplaySelectedDatesCommand(List dates) {
            super("displaySelectedDates", AddToEndSingleStrategy.class);
            this.dates = dates;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).displaySelectedDates(dates);
        }
    }

    public class DisplayAvailableDatesCommand extends ViewCommand {

        public final List dates;

        DisplayAvailableDatesCommand(List dates) {
            super("displayAvailableDates", AddToEndSingleStrategy.class);
            this.dates = dates;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).displayAvailableDates(dates);
        }
    }

    /**
     * Carries no payload, so queued copies are interchangeable and only their position relative to
     * EnableBookButtonCommand matters.
     */
    public class DisableBookButtonCommand extends ViewCommand {

        DisableBookButtonCommand() {
            super("disableBookButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).disableBookButton();
        }
    }

    public class ShowBookingProgressCommand extends ViewCommand {

        ShowBookingProgressCommand() {
            super("showBookingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).showBookingProgress();
        }
    }

    public class HideBookingProgressCommand extends ViewCommand {

        HideBookingProgressCommand() {
            super("hideBookingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).hideBookingProgress();
        }
    }

    /**
     * The only command here with two payload fields; both are final, so a replay shows the dialog
     * with exactly the strings from the original call.
     */
    public class ShowBookingConfirmationDialogCommand extends ViewCommand {

        public final String title;

        public final String message;

        ShowBookingConfirmationDialogCommand(String title, String message) {
            super("showBookingConfirmationDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).showBookingConfirmationDialog(title, message);
        }
    }

    public class ShowBookingSuccessMessageCommand extends ViewCommand {

        ShowBookingSuccessMessageCommand() {
            super("showBookingSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).showBookingSuccessMessage();
        }
    }

    /**
     * Holds one message; every showBookingErrorMessage call creates a separate command, so several
     * queued errors do not replace one another.
     */
    public class ShowBookingErrorMessageCommand extends ViewCommand {

        public final String message;

        ShowBookingErrorMessageCommand(String message) {
            super("showBookingErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).showBookingErrorMessage(message);
        }
    }

    /**
     * Kept as a separate type from DisableBookButtonCommand, so the single-per-type rule never
     * lets one of the pair remove the other.
     */
    public class EnableBookButtonCommand extends ViewCommand {

        EnableBookButtonCommand() {
            super("enableBookButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((TimeslotRepeatBookingView) mvpView).enableBookButton();
        }
    }
}
