/*
 * Moxy view contract for the timeslot calendar: week items with a selected position, progress, the
 * empty-schedule message, the message badge and the help button.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import java.util.List;

import moxy.MvpView;

public interface TimeslotsCalendarView extends MvpView {
    void setHelpButtonVisible(boolean visible);

    void displayWeekItems(List items, int datePosition);

    void displayScheduleUpdateProgress();

    void setNewMessagesBadge(boolean visible);

    void displayEmptySchedule(TimeslotsEmptyMessageView.Message message);
}
