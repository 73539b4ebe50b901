/*
 * Moxy view state standing between the presenter and the attached TimeslotsFilterView instances.
 * Each view method wraps its arguments in a command, hands it to viewCommands.beforeApply so it is
 * queued, forwards the call to the attached views if there are any, then calls afterApply. The
 * queue lets a view that attaches later be brought up to date by replaying commands. All six
 * commands use AddToEndSingleStrategy with the method name as tag, so the queue keeps at most one
 * command per method, holding the latest arguments.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import org.joda.time.LocalTime;

import ru.mibetec.base.model.location.VisibleArea;

public class TimeslotsFilterViewState extends MvpViewState<TimeslotsFilterView> implements TimeslotsFilterView {

    /**
     * Queues the command before checking for views, so the latest geo points are kept for replay
     * even when no view is attached at call time.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void showGeoPoints(List geoKeyPoints) {
        ShowGeoPointsCommand showGeoPointsCommand = new ShowGeoPointsCommand(geoKeyPoints);
        this.viewCommands.beforeApply(showGeoPointsCommand);
        // With no view attached the method returns early and skips afterApply; the queued command
        // is delivered when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Calls each view directly with the same list instead of going through the command, so
        // attached views and later replays receive the same reference.
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.showGeoPoints(geoKeyPoints);
        }
        // Tells the command queue the command reached the attached views; AddToEndSingleStrategy
        // leaves the command in place here, so it stays available for replay.
        this.viewCommands.afterApply(showGeoPointsCommand);
    }

    /**
     * Replayable record of a showGeoPoints call; it stores the caller's list reference, so changes
     * made to that list later show up when the command is replayed.
     */
    public class ShowGeoPointsCommand extends ViewCommand<TimeslotsFilterView> {
        public final List geoPoints;

        ShowGeoPointsCommand(List list) {
            // The tag ties this command to its method: calling showGeoPoints with list A and then
            // list B removes A's command and appends B's, so a newly attached view sees only B.
            super("showGeoPoints", AddToEndSingleStrategy.class);
            this.geoPoints = list;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.showGeoPoints(this.geoPoints);
        }

        /**
         * Entry point Moxy uses during replay; it delegates to applyTo so replay and direct use
         * share one path.
         */
        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }

    /**
     * Same queue-then-forward sequence as showGeoPoints; only the latest title survives in the
     * queue for replay.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void showApplyButtonTitle(String title) {
        ShowApplyButtonTitleCommand showApplyButtonTitleCommand = new ShowApplyButtonTitleCommand(title);
        this.viewCommands.beforeApply(showApplyButtonTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.showApplyButtonTitle(title);
        }
        this.viewCommands.afterApply(showApplyButtonTitleCommand);
    }

    public class ShowApplyButtonTitleCommand extends ViewCommand<TimeslotsFilterView> {

        public final String title;

        ShowApplyButtonTitleCommand(String str) {
            super("showApplyButtonTitle", AddToEndSingleStrategy.class);
            this.title = str;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.showApplyButtonTitle(this.title);
        }

        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }

    /**
     * Both bounds travel in one command, so calling with 10:00 to 12:00 and then 14:00 to 16:00
     * leaves a single queued command holding 14:00 and 16:00, never a mix of the two.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void showIntervalPicker(LocalTime from, LocalTime to) {
        ShowIntervalPickerCommand showIntervalPickerCommand = new ShowIntervalPickerCommand(from, to);
        this.viewCommands.beforeApply(showIntervalPickerCommand);
        if (hasNotView()) {
            return;
        }
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.showIntervalPicker(from, to);
        }
        this.viewCommands.afterApply(showIntervalPickerCommand);
    }

    public class ShowIntervalPickerCommand extends ViewCommand<TimeslotsFilterView> {
        public final LocalTime from;
        public final LocalTime to;

        ShowIntervalPickerCommand(LocalTime localTime, LocalTime localTime2) {
            super("showIntervalPicker", AddToEndSingleStrategy.class);
            this.from = localTime;
            this.to = localTime2;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.showIntervalPicker(this.from, this.to);
        }

        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }

    /**
     * Its tag differs from focusMapOnPoints, so both focus commands can sit in the queue at once;
     * whichever was called most recently sits after the other and is replayed last.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void focusMapOnArea(VisibleArea visibleArea) {
        FocusMapOnAreaCommand focusMapOnAreaCommand = new FocusMapOnAreaCommand(visibleArea);
        this.viewCommands.beforeApply(focusMapOnAreaCommand);
        if (hasNotView()) {
            return;
        }
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.focusMapOnArea(visibleArea);
        }
        this.viewCommands.afterApply(focusMapOnAreaCommand);
    }

    public class FocusMapOnAreaCommand extends ViewCommand<TimeslotsFilterView> {
        public final VisibleArea area;

        FocusMapOnAreaCommand(VisibleArea visibleArea) {
            super("focusMapOnArea", AddToEndSingleStrategy.class);
            this.area = visibleArea;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.focusMapOnArea(this.area);
        }

        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }

    /**
     * Like focusMapOnArea, this keeps only its own latest command, holding the list reference
     * exactly as passed.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void focusMapOnPoints(List geoPoints) {
        FocusMapOnPointsCommand focusMapOnPointsCommand = new FocusMapOnPointsCommand(geoPoints);
        this.viewCommands.beforeApply(focusMapOnPointsCommand);
        if (hasNotView()) {
            return;
        }
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.focusMapOnPoints(geoPoints);
        }
        this.viewCommands.afterApply(focusMapOnPointsCommand);
    }

    public class FocusMapOnPointsCommand extends ViewCommand<TimeslotsFilterView> {
        public final List points;

        FocusMapOnPointsCommand(List list) {
            super("focusMapOnPoints", AddToEndSingleStrategy.class);
            this.points = list;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.focusMapOnPoints(this.points);
        }

        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }

    /**
     * Replaces any earlier queued filter box list with this one, so replay restores only the
     * newest set of tag items.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void showFilterBoxes(List filterBoxes) {
        ShowFilterBoxesCommand showFilterBoxesCommand = new ShowFilterBoxesCommand(filterBoxes);
        this.viewCommands.beforeApply(showFilterBoxesCommand);
        if (hasNotView()) {
            return;
        }
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.showFilterBoxes(filterBoxes);
        }
        this.viewCommands.afterApply(showFilterBoxesCommand);
    }

    public class ShowFilterBoxesCommand extends ViewCommand<TimeslotsFilterView> {
        public final List filterBoxes;

        ShowFilterBoxesCommand(List list) {
            super("showFilterBoxes", AddToEndSingleStrategy.class);
            this.filterBoxes = list;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.showFilterBoxes(this.filterBoxes);
        }

        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }

    /**
     * Carries the interval as ready text; the queue keeps just the last string sent, which a newly
     * attached view receives on replay.
     */
    @Override // com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterView
    public void showSelectedInterval(String selectedInterval) {
        ShowSelectedIntervalCommand showSelectedIntervalCommand = new ShowSelectedIntervalCommand(selectedInterval);
        this.viewCommands.beforeApply(showSelectedIntervalCommand);
        if (hasNotView()) {
            return;
        }
        for (TimeslotsFilterView timeslotsFilterView : this.views) {
            timeslotsFilterView.showSelectedInterval(selectedInterval);
        }
        this.viewCommands.afterApply(showSelectedIntervalCommand);
    }

    public class ShowSelectedIntervalCommand extends ViewCommand<TimeslotsFilterView> {
        public final String interval;

        ShowSelectedIntervalCommand(String str) {
            super("showSelectedInterval", AddToEndSingleStrategy.class);
            this.interval = str;
        }

        public void applyTo(TimeslotsFilterView timeslotsFilterView) {
            timeslotsFilterView.showSelectedInterval(this.interval);
        }

        @Override
        public void apply(TimeslotsFilterView view) {
            applyTo(view);
        }
    }
}
