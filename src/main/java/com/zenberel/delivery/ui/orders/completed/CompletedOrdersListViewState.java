/*
 * Moxy view state that sits between the completed-orders presenter and its views. Each interface
 * method wraps its arguments in a command and hands it to viewCommands.beforeApply. Then, only
 * when a view is attached, it calls the same method on every attached view and finishes with
 * afterApply. When no view is attached, the method returns right after beforeApply, so the command
 * stays queued and is replayed to a view that attaches later. The strategy class given to each
 * command decides what stays in the queue.
 */
package com.zenberel.delivery.ui.orders.completed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CompletedOrdersListViewState extends MvpViewState<CompletedOrdersListView> implements CompletedOrdersListView {
	@Override
	public void showEmptyState(CharSequence text) {
		com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayEmptyStateCommand command = new com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayEmptyStateCommand(text);
		// beforeApply must run before the early return for a missing view; without it the command
		// would be lost for views that attach later.
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CompletedOrdersListView view : views) {
			view.showEmptyState(text);
		}

		// afterApply runs only after the views have received the call, and for one-shot commands
		// this is the point where the queue entry is dropped.
		viewCommands.afterApply(command);
	}

	@Override
	public void showNoInternetError() {
		com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayNoInternetErrorCommand command =
				new com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayNoInternetErrorCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CompletedOrdersListView view : views) {
			view.showNoInternetError();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showUpdateError(String error) {
		com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayUpdateErrorCommand command = new com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayUpdateErrorCommand(error);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CompletedOrdersListView view : views) {
			view.showUpdateError(error);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showUpdateCompleteMessage(String message) {
		com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayUpdateCompleteMessageCommand command = new com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayUpdateCompleteMessageCommand(message);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CompletedOrdersListView view : views) {
			view.showUpdateCompleteMessage(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showItems(List items) {
		com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayItemsCommand command = new com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayItemsCommand(items);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CompletedOrdersListView view : views) {
			view.showItems(items);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showLastUpdateDate(String value) {
		com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayLastUpdateDateCommand command = new com.zenberel.delivery.ui.orders.completed.CompletedOrdersListViewState.DisplayLastUpdateDateCommand(value);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CompletedOrdersListView view : views) {
			view.showLastUpdateDate(value);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * AddToEndSingleStrategy keeps a single empty-state command: a new one replaces the earlier
	 * one of its kind, and the kept command is replayed to each view that attaches. For example,
	 * showEmptyState("A") followed by showEmptyState("B") leaves only "B" to replay.
	 */
	public class DisplayEmptyStateCommand extends ViewCommand<CompletedOrdersListView> {
		public final CharSequence text;

		DisplayEmptyStateCommand(CharSequence text) {
			super("displayEmptyState", AddToEndSingleStrategy.class);
			this.text = text;
		}

		@Override
		public void apply(CompletedOrdersListView mvpView) {
			mvpView.showEmptyState(text);
		}
	}

	/**
	 * Under OneExecutionStateStrategy the command runs once, either at once if a view is attached
	 * or at the next attach, and is then removed. A recreated screen therefore does not show the
	 * no-internet error again.
	 */
	public class DisplayNoInternetErrorCommand extends ViewCommand<CompletedOrdersListView> {
		DisplayNoInternetErrorCommand() {
			super("displayNoInternetError", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(CompletedOrdersListView mvpView) {
			mvpView.showNoInternetError();
		}
	}

	/**
	 * The update error, like the update-complete message below, is one-shot in the same way as the
	 * no-internet error.
	 */
	public class DisplayUpdateErrorCommand extends ViewCommand<CompletedOrdersListView> {
		public final String error;

		DisplayUpdateErrorCommand(String error) {
			super("displayUpdateError", OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(CompletedOrdersListView mvpView) {
			mvpView.showUpdateError(error);
		}
	}

	public class DisplayUpdateCompleteMessageCommand extends ViewCommand<CompletedOrdersListView> {
		public final String message;

		DisplayUpdateCompleteMessageCommand(String message) {
			super("displayUpdateCompleteMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(CompletedOrdersListView mvpView) {
			mvpView.showUpdateCompleteMessage(message);
		}
	}

	/**
	 * The items and the last update date both use AddToEndSingleStrategy, so a view that attaches
	 * again is restored to the latest list and date.
	 */
	public class DisplayItemsCommand extends ViewCommand<CompletedOrdersListView> {
		public final List items;

		DisplayItemsCommand(List items) {
			super("displayItems", AddToEndSingleStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(CompletedOrdersListView mvpView) {
			mvpView.showItems(items);
		}
	}

	public class DisplayLastUpdateDateCommand extends ViewCommand<CompletedOrdersListView> {
		public final String date;

		DisplayLastUpdateDateCommand(String date) {
			super("displayLastUpdateDate", AddToEndSingleStrategy.class);
			this.date = date;
		}

		@Override
		public void apply(CompletedOrdersListView mvpView) {
			mvpView.showLastUpdateDate(date);
		}
	}
}
