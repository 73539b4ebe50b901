/*
 * Buffers calls to the calendar view so a presenter can call it whether or not a screen is
 * attached. Each method wraps its arguments in a command, gives it to the inherited viewCommands
 * queue, and then calls every attached view. With no view attached it returns after queuing, and
 * Moxy replays the queue when a view attaches. All five commands use AddToEndSingleStrategy, so
 * the queue keeps at most one command of each kind, the most recent one.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TimeslotsCalendarViewState extends MvpViewState<TimeslotsCalendarView> implements TimeslotsCalendarView {
	
	
	/**
	 * Queued form of displayWeekItems. The list is stored by reference, not copied, so later
	 * changes to it appear when the command is replayed.
	 */
	public class DisplayWeekItemsCommand extends ViewCommand
	{
		public final List items;
		public final int position;
		/**
		 * The string passed to super is the command tag. The strategy class decides how this
		 * command replaces earlier ones in the queue.
		 */
		DisplayWeekItemsCommand(List items, int position) {
			super("displayWeekItems", AddToEndSingleStrategy.class);
		this.items = items;
		this.position = position;
	}
		public void dispatch(TimeslotsCalendarView view) {
		view.displayWeekItems(items, position);
	}
		/**
		 * Used only on replay; live calls go straight to the views in the methods below.
		 */
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotsCalendarView) view);
	}
	}
	/**
	 * Queued form of displayEmptySchedule. It is a separate kind from week items, so both can sit
	 * in the queue together.
	 */
	public class DisplayEmptyScheduleCommand extends ViewCommand
	{
		public final TimeslotsEmptyMessageView.Message message;
		DisplayEmptyScheduleCommand(TimeslotsEmptyMessageView.Message message) {
			super("displayEmptySchedule", AddToEndSingleStrategy.class);
		this.message = message;
	}
		public void dispatch(TimeslotsCalendarView view) {
		view.displayEmptySchedule(message);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotsCalendarView) view);
	}
	}
	public class SetNewMessagesBadgeCommand extends ViewCommand
	{
		public final boolean visible;
		SetNewMessagesBadgeCommand(boolean visible) {
			super("setNewMessagesBadge", AddToEndSingleStrategy.class);
		this.visible = visible;
	}
		public void dispatch(TimeslotsCalendarView view) {
		view.setNewMessagesBadge(visible);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotsCalendarView) view);
	}
	}
	/**
	 * Has no arguments, so replaying it only shows the progress state again.
	 */
	public class ScheduleUpdateProgressCommand extends ViewCommand
	{
		ScheduleUpdateProgressCommand() {
			super("displayScheduleUpdateProgress", AddToEndSingleStrategy.class);
	}
		public void dispatch(TimeslotsCalendarView view) {
		view.displayScheduleUpdateProgress();
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotsCalendarView) view);
	}
	}
	public class SetHelpButtonVisibleCommand extends ViewCommand
	{
		public final boolean visible;
		SetHelpButtonVisibleCommand(boolean visible) {
			super("setHelpButtonVisible", AddToEndSingleStrategy.class);
		this.visible = visible;
	}
		public void dispatch(TimeslotsCalendarView view) {
		view.setHelpButtonVisible(visible);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotsCalendarView) view);
	}
	}
	/**
	 * beforeApply runs first so the command is queued even when the early return skips delivery.
	 * Under this strategy afterApply leaves the command queued, so a view that attaches later
	 * still receives it.
	 */
	@Override
	public void setHelpButtonVisible(boolean visible) {
		SetHelpButtonVisibleCommand c = new SetHelpButtonVisibleCommand(visible);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotsCalendarView view : views) {
			view.setHelpButtonVisible(visible);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Two calls while detached, say with positions 3 and then 5, leave only the second command, so
	 * an attaching view receives one call with position 5.
	 */
	@Override
	public void displayWeekItems(List items, int position) {
		DisplayWeekItemsCommand c = new DisplayWeekItemsCommand(items, position);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotsCalendarView view : views) {
			view.displayWeekItems(items, position);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Example order: progress, then week items, then progress again. The queue ends as week items
	 * followed by progress, because each new command moves its kind to the end, so a reattached
	 * view finishes in the progress state.
	 */
	@Override
	public void displayScheduleUpdateProgress() {
		ScheduleUpdateProgressCommand c = new ScheduleUpdateProgressCommand();
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotsCalendarView view : views) {
			view.displayScheduleUpdateProgress();
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Only the latest badge visibility is kept for replay.
	 */
	@Override
	public void setNewMessagesBadge(boolean visible) {
		SetNewMessagesBadgeCommand c = new SetNewMessagesBadgeCommand(visible);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotsCalendarView view : views) {
			view.setNewMessagesBadge(visible);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * With no view attached, the message is kept and delivered on attach, after or before the week
	 * items depending on which was called last.
	 */
	@Override
	public void displayEmptySchedule(TimeslotsEmptyMessageView.Message message) {
		DisplayEmptyScheduleCommand c = new DisplayEmptyScheduleCommand(message);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotsCalendarView view : views) {
			view.displayEmptySchedule(message);
		}
		viewCommands.afterApply(c);
	}
}
