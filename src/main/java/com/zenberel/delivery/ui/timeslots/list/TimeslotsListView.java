/*
 * Declares the display calls a timeslot-list presenter makes: refreshing grouped timeslots with
 * the current selection, progress, the reset warning, the filters notice, onboarding and the
 * title.
 */
package com.zenberel.delivery.ui.timeslots.list;

import java.util.List;

import app.timeslots.ui.TimeslotGroup;

import moxy.MvpView;

public interface TimeslotsListView extends MvpView {

    void updateTimeslotsList(TimeslotGroup selectedGroup, String selectedTimeslotListId, List groups);

    void setFullScreenProgressVisible(boolean isVisible);

    void showResetWarning();

    void showFiltersNotice();

    void showOnboardingView();

    void setScreenTitle(String title);
}
