/*
 * Sits between the date-time interval picker presenter and its views. Each of the seven view
 * methods builds a command that holds its arguments, queues it through viewCommands.beforeApply,
 * and returns early when no view is attached. Otherwise it calls the same method on every attached
 * view and then calls afterApply. A view attached later gets the queued commands replayed through
 * apply. Every command uses AddToEndSingleStrategy, so the queue keeps at most one command per
 * class, seven at most, in the order of their latest calls.
 */
package ru.mibetec.ui.time_interval_picker;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DateTimeIntervalPickerViewState extends MvpViewState implements DateTimeIntervalPickerView {
  @Override
  public void setSelectButtonTitle(CharSequence title) {
    DateTimeIntervalPickerViewState.SetSelectButtonTitleCommand command = new DateTimeIntervalPickerViewState.SetSelectButtonTitleCommand(title);
    // The command is queued before the no-view check, so a title set while the picker has no view
    // is still kept and replayed when a view attaches.
    viewCommands.beforeApply(command);
    // When no view is attached the method returns here, so neither the view loop nor afterApply
    // runs on this path.
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.setSelectButtonTitle(title);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showStartTimes(List startTimes) {
    DateTimeIntervalPickerViewState.ShowStartTimesCommand command = new DateTimeIntervalPickerViewState.ShowStartTimesCommand(startTimes);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.showStartTimes(startTimes);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDates(List dates) {
    DateTimeIntervalPickerViewState.ShowDatesCommand command = new DateTimeIntervalPickerViewState.ShowDatesCommand(dates);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.showDates(dates);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void scrollToDate(int date, boolean animate) {
    // A second scrollToDate replaces the first in the queue. scrollToDate(3, true) then
    // scrollToDate(5, false) replays only 5 with animate false, so a new view sees the animate
    // flag of the last call.
    DateTimeIntervalPickerViewState.ScrollToDateCommand command = new DateTimeIntervalPickerViewState.ScrollToDateCommand(date, animate);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.scrollToDate(date, animate);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void scrollToEndTime(int endTime, boolean animate) {
    DateTimeIntervalPickerViewState.ScrollToEndTimeCommand command = new DateTimeIntervalPickerViewState.ScrollToEndTimeCommand(endTime, animate);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.scrollToEndTime(endTime, animate);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showEndTimes(List endTimes) {
    DateTimeIntervalPickerViewState.ShowEndTimesCommand command = new DateTimeIntervalPickerViewState.ShowEndTimesCommand(endTimes);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.showEndTimes(endTimes);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void scrollToStartTime(int startTime, boolean animate) {
    DateTimeIntervalPickerViewState.ScrollToStartTimeCommand command = new DateTimeIntervalPickerViewState.ScrollToStartTimeCommand(startTime, animate);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      DateTimeIntervalPickerView view = (DateTimeIntervalPickerView) viewIterator.next();
      view.scrollToStartTime(startTime, animate);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDatesCommand extends ViewCommand {
    /**
     * Holds the list passed to showDates itself, not a copy, so changes made to that list after
     * the call show up when the command is replayed.
     */
    public final List dates;

    ShowDatesCommand(List dates) {
      // Before appending this command, AddToEndSingleStrategy removes any earlier queued
      // ShowDatesCommand.
      super("showDates", AddToEndSingleStrategy.class);

      this.dates = dates;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.showDates(dates);
    }

    @Override
    public void apply(MvpView view) {
      // Called with each view during replay, so the cast needs every view attached to this state
      // to be a DateTimeIntervalPickerView.
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }


  public class ScrollToDateCommand extends ViewCommand {
    public final int date;

    /**
     * Stored so that replay repeats the smooth or instant scroll the presenter last asked for.
     */
    public final boolean animate;

    ScrollToDateCommand(int date, boolean animate) {
      // Queue order follows the latest call of each kind. scrollToDate(2, false) then
      // showDates(list) leaves the scroll ahead of the list, and replay runs them in that order.
      super("scrollToDate", AddToEndSingleStrategy.class);

      this.date = date;
      this.animate = animate;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.scrollToDate(date, animate);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }


  public class ShowStartTimesCommand extends ViewCommand {
    public final List startTimes;

    ShowStartTimesCommand(List startTimes) {
      // A new start-time list replaces any queued list, but the start-time scroll is a separate
      // command and stays queued.
      super("showStartTimes", AddToEndSingleStrategy.class);

      this.startTimes = startTimes;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.showStartTimes(startTimes);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }


  public class ScrollToStartTimeCommand extends ViewCommand {
    public final int startTime;

    public final boolean animate;

    ScrollToStartTimeCommand(int startTime, boolean animate) {
      super("scrollToStartTime", AddToEndSingleStrategy.class);

      this.startTime = startTime;
      this.animate = animate;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.scrollToStartTime(startTime, animate);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }


  public class ShowEndTimesCommand extends ViewCommand {
    public final List endTimes;

    ShowEndTimesCommand(List endTimes) {
      super("showEndTimes", AddToEndSingleStrategy.class);

      this.endTimes = endTimes;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.showEndTimes(endTimes);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }


  public class ScrollToEndTimeCommand extends ViewCommand {
    public final int endTime;

    public final boolean animate;

    ScrollToEndTimeCommand(int endTime, boolean animate) {
      // The end-time scroll has its own slot, separate from the start-time scroll, so both can be
      // queued at once.
      super("scrollToEndTime", AddToEndSingleStrategy.class);

      this.endTime = endTime;
      this.animate = animate;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.scrollToEndTime(endTime, animate);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }


  public class SetSelectButtonTitleCommand extends ViewCommand {
    /**
     * Kept as the CharSequence passed in, not turned into a String, so replay passes the same
     * object to setSelectButtonTitle.
     */
    public final CharSequence title;

    SetSelectButtonTitleCommand(CharSequence title) {
      super("setSelectButtonTitle", AddToEndSingleStrategy.class);

      this.title = title;
    }

    public void invokeOn(DateTimeIntervalPickerView view) {
      view.setSelectButtonTitle(title);
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((DateTimeIntervalPickerView) view);
    }
  }
}
