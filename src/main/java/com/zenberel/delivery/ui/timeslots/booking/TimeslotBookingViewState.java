/*
 * Sits between the presenter and any attached TimeslotBookingView, remembering calls so a view
 * that attaches later can be brought up to date. Every method wraps its arguments in a
 * ViewCommand, lets the command's strategy update the queue in viewCommands, forwards the call to
 * each attached view, then lets the strategy react to delivery. Most commands use
 * AddToEndSingleStrategy, so the latest call of each kind stays queued and is replayed through
 * apply when a view attaches. The booking error and success commands use OneExecutionStateStrategy
 * and are delivered only once. Because paired commands such as show and hide are separate types,
 * both stay queued and the later call wins on replay.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import com.zenberel.delivery.model.timeslots.local.Place;
import com.zenberel.delivery.model.timeslots.local.PlaceType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter calls this object as if it were the view; the views collection and viewCommands
 * queue come from MvpViewState.
 */
public class TimeslotBookingViewState extends MvpViewState<TimeslotBookingView> implements TimeslotBookingView {
    /**
     * The tag passed to super matches the method name, and AddToEndSingleStrategy keeps only the
     * newest command of this type in the queue.
     */
    public class SetScreenTitleCommand extends ViewCommand<TimeslotBookingView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.setScreenTitle(this.title);
        }
    }

    @Override
    public void setScreenTitle(String title) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        // Runs before any delivery, so the command is queued even when no view is attached.
        viewCommands.beforeApply(command);

        // With no attached view it returns early and skips afterApply; the queued command is then
        // applied on the next attach.
        if (hasNotView()) {
            return;
        }

        // Forwards the raw arguments directly to every attached view rather than through the
        // command's apply.
        for (TimeslotBookingView view : views) {
            view.setScreenTitle(title);
        }

        // For AddToEndSingleStrategy this leaves the command queued, so a view attached later
        // still receives the last title.
        viewCommands.afterApply(command);
    }

    /**
     * Kept separately from the screen title, so setting one never drops the other from the queue.
     */
    public class SetPlacesSelectionTitleCommand extends ViewCommand<TimeslotBookingView> {
        public final String title;

        SetPlacesSelectionTitleCommand(String title) {
            super("setPlacesSelectionTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.setPlacesSelectionTitle(this.title);
        }
    }

    @Override
    public void setPlacesSelectionTitle(String title) {
        SetPlacesSelectionTitleCommand command = new SetPlacesSelectionTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.setPlacesSelectionTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Date and time are separate command types, so each keeps its own latest value for replay.
     */
    public class DisplayTimeslotDateCommand extends ViewCommand<TimeslotBookingView> {
        public final String date;

        DisplayTimeslotDateCommand(String date) {
            super("displayTimeslotDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayTimeslotDate(this.date);
        }
    }

    @Override
    public void displayTimeslotDate(String date) {
        DisplayTimeslotDateCommand command = new DisplayTimeslotDateCommand(date);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayTimeslotDate(date);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayTimeslotTimeCommand extends ViewCommand<TimeslotBookingView> {
        public final String time;

        DisplayTimeslotTimeCommand(String time) {
            super("displayTimeslotTime", AddToEndSingleStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayTimeslotTime(this.time);
        }
    }

    @Override
    public void displayTimeslotTime(String time) {
        DisplayTimeslotTimeCommand command = new DisplayTimeslotTimeCommand(time);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayTimeslotTime(time);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Places loading, loading error and selection interface are three separate types, so none
     * replaces another. For example, loading then error leaves the queue as [loading, error], and
     * a newly attached view ends on the error. Calling loading again moves it to the end, giving
     * [error, loading].
     */
    public class DisplayPlacesLoadingCommand extends ViewCommand<TimeslotBookingView> {
        DisplayPlacesLoadingCommand() {
            super("displayPlacesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayPlacesLoading();
        }
    }

    @Override
    public void displayPlacesLoading() {
        DisplayPlacesLoadingCommand command = new DisplayPlacesLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayPlacesLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Deduplicated only against earlier error commands; a queued loading command stays and is
     * replayed in its own order.
     */
    public class DisplayPlacesLoadingErrorCommand extends ViewCommand<TimeslotBookingView> {
        DisplayPlacesLoadingErrorCommand() {
            super("displayPlacesLoadingError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayPlacesLoadingError();
        }
    }

    @Override
    public void displayPlacesLoadingError() {
        DisplayPlacesLoadingErrorCommand command = new DisplayPlacesLoadingErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayPlacesLoadingError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Coexists with the loading and error commands, so replay order follows the most recent call
     * of each.
     */
    public class DisplayPlacesSelectionInterfaceCommand extends ViewCommand<TimeslotBookingView> {
        DisplayPlacesSelectionInterfaceCommand() {
            super("displayPlacesSelectionInterface", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayPlacesSelectionInterface();
        }
    }

    @Override
    public void displayPlacesSelectionInterface() {
        DisplayPlacesSelectionInterfaceCommand command = new DisplayPlacesSelectionInterfaceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayPlacesSelectionInterface();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Start and finish places are separate types, so each keeps only its latest Place for replay.
     */
    public class DisplayStartPlaceCommand extends ViewCommand<TimeslotBookingView> {
        public final Place place;

        DisplayStartPlaceCommand(Place place) {
            super("displayStartPlace", AddToEndSingleStrategy.class);
            // Stores the given Place reference as is, and replay hands that same object to the
            // view.
            this.place = place;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayStartPlace(this.place);
        }
    }

    @Override
    public void displayStartPlace(Place place) {
        DisplayStartPlaceCommand command = new DisplayStartPlaceCommand(place);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayStartPlace(place);
        }

        viewCommands.afterApply(command);
    }

    public class DisplayFinishPlaceCommand extends ViewCommand<TimeslotBookingView> {
        public final Place place;

        DisplayFinishPlaceCommand(Place place) {
            super("displayFinishPlace", AddToEndSingleStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayFinishPlace(this.place);
        }
    }

    @Override
    public void displayFinishPlace(Place place) {
        DisplayFinishPlaceCommand command = new DisplayFinishPlaceCommand(place);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayFinishPlace(place);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Coexists with DisplayFinishPlaceCommand. Display then hide queues [displayFinish,
     * hideFinish], so a reattached view ends hidden; a later display call moves displayFinish to
     * the end and it ends shown.
     */
    public class HideFinishPlaceCommand extends ViewCommand<TimeslotBookingView> {
        HideFinishPlaceCommand() {
            super("hideFinishPlace", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.hideFinishPlace();
        }
    }

    @Override
    public void hideFinishPlace() {
        HideFinishPlaceCommand command = new HideFinishPlaceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.hideFinishPlace();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs with HidePlaceSelectionCommand in the same way as the finish-place pair: both stay
     * queued and the later call decides the final state on replay.
     */
    public class DisplayPlaceSelectionCommand extends ViewCommand<TimeslotBookingView> {
        public final PlaceType placeType;

        DisplayPlaceSelectionCommand(PlaceType placeType) {
            super("displayPlaceSelection", AddToEndSingleStrategy.class);
            this.placeType = placeType;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayPlaceSelection(this.placeType);
        }
    }

    @Override
    public void displayPlaceSelection(PlaceType placeType) {
        DisplayPlaceSelectionCommand command = new DisplayPlaceSelectionCommand(placeType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayPlaceSelection(placeType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps only the most recent list of available places for replay.
     */
    public class DisplayAvailablePlacesCommand extends ViewCommand<TimeslotBookingView> {
        public final List places;

        DisplayAvailablePlacesCommand(List places) {
            super("displayAvailablePlaces", AddToEndSingleStrategy.class);
            // Stores the list reference without copying, so replay passes the same list object the
            // presenter supplied.
            this.places = places;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayAvailablePlaces(this.places);
        }
    }

    @Override
    public void displayAvailablePlaces(List places) {
        DisplayAvailablePlacesCommand command = new DisplayAvailablePlacesCommand(places);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayAvailablePlaces(places);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Does not remove a queued DisplayPlaceSelectionCommand; it is queued after it, so replay
     * shows and then hides the selection.
     */
    public class HidePlaceSelectionCommand extends ViewCommand<TimeslotBookingView> {
        HidePlaceSelectionCommand() {
            super("hidePlaceSelection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.hidePlaceSelection();
        }
    }

    @Override
    public void hidePlaceSelection() {
        HidePlaceSelectionCommand command = new HidePlaceSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.hidePlaceSelection();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Booking loading and its hide counterpart are separate types: show then hide queues [show,
     * hide], so a reattached view ends without the loading indicator.
     */
    public class DisplayBookingLoadingCommand extends ViewCommand<TimeslotBookingView> {
        DisplayBookingLoadingCommand() {
            super("displayBookingLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayBookingLoading();
        }
    }

    @Override
    public void displayBookingLoading() {
        DisplayBookingLoadingCommand command = new DisplayBookingLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayBookingLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued after any earlier show command rather than replacing it; replay order reflects the
     * latest call of each.
     */
    public class HideBookingLoadingCommand extends ViewCommand<TimeslotBookingView> {
        HideBookingLoadingCommand() {
            super("hideBookingLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.hideBookingLoading();
        }
    }

    @Override
    public void hideBookingLoading() {
        HideBookingLoadingCommand command = new HideBookingLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.hideBookingLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy adds the command to the queue and removes it in afterApply once
     * delivered, so the error is shown once and not replayed to a view that attaches afterwards.
     */
    public class DisplayBookingErrorCommand extends ViewCommand<TimeslotBookingView> {
        public final String message;

        DisplayBookingErrorCommand(String message) {
            super("displayBookingError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayBookingError(this.message);
        }
    }

    @Override
    public void displayBookingError(String message) {
        DisplayBookingErrorCommand command = new DisplayBookingErrorCommand(message);
        viewCommands.beforeApply(command);

        // Here the early return matters: afterApply is skipped, so the error stays queued and is
        // delivered once, then removed, when a view next attaches.
        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayBookingError(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Also uses OneExecutionStateStrategy, so the success title and message reach views a single
     * time, either now or on the next attach if no view is present.
     */
    public class DisplayBookingSuccessCommand extends ViewCommand<TimeslotBookingView> {
        public final String title;
        public final String message;

        DisplayBookingSuccessCommand(String title, String message) {
            super("displayBookingSuccess", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(TimeslotBookingView mvpView) {
            mvpView.displayBookingSuccess(this.title, this.message);
        }
    }

    @Override
    public void displayBookingSuccess(String title, String message) {
        // Both strings travel together in one command, so they are always delivered or replayed as
        // a pair.
        DisplayBookingSuccessCommand command = new DisplayBookingSuccessCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.displayBookingSuccess(title, message);
        }

        // Removes the success command from the queue after the attached views have received it.
        viewCommands.afterApply(command);
    }
}
