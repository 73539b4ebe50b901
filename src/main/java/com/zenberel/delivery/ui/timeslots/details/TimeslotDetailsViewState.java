/*
 * Buffers calls to the timeslot details view so the presenter can issue them while the screen is
 * detached. Each method wraps its arguments in a command, queues it in the inherited viewCommands,
 * calls every attached view directly, and then lets the strategy settle the queue. Dialogs, errors
 * and messages use OneExecutionStateStrategy, so they are shown once: they are dropped after
 * delivery, or kept until the next attach if no view is present. Progress, map points and update
 * use AddToEndSingleStrategy, which keeps only the latest command of each kind so that a new view
 * is restored to the current state.
 */
package com.zenberel.delivery.ui.timeslots.details;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.location.GeoPoint;

public class TimeslotDetailsViewState extends MvpViewState<TimeslotDetailsView> implements TimeslotDetailsView {
	
	
	/**
	 * One-shot: when delivered live, afterApply removes the command at once, so recreating the
	 * view does not show the dialog again. If it is called while detached, the dialog appears once
	 * on the next attach.
	 */
	public class ShowCancellationConfirmationDialogCommand extends ViewCommand
	{
		public final CharSequence message;
		/**
		 * Passed through unchanged to the view together with the message.
		 */
		public final long timeoutId;
		ShowCancellationConfirmationDialogCommand(CharSequence message, long timeoutId) {
			super("showCancellationConfirmationDialog", OneExecutionStateStrategy.class);
		this.message = message;
		this.timeoutId = timeoutId;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showCancellationConfirmationDialog(message, timeoutId);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * Single slot: showBlockingProgress(true) then showBlockingProgress(false) while detached
	 * leaves only the false command, so an attaching view does not flash the progress.
	 */
	public class ShowBlockingProgressCommand extends ViewCommand
	{
		public final boolean visible;
		ShowBlockingProgressCommand(boolean visible) {
			super("showBlockingProgress", AddToEndSingleStrategy.class);
		this.visible = visible;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showBlockingProgress(visible);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * Region center and start point are separate command kinds, so each keeps its own latest point
	 * and both are replayed.
	 */
	public class ShowRegionCenterCommand extends ViewCommand
	{
		public final GeoPoint point;
		ShowRegionCenterCommand(GeoPoint point) {
			super("showRegionCenter", AddToEndSingleStrategy.class);
		this.point = point;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showRegionCenter(point);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * A separate kind from OpenBookingConfirmationDialogCommand, though it carries the same four
	 * texts; each is queued and consumed on its own.
	 */
	public class OpenBookingConfirmationRulesCommand extends ViewCommand
	{
		public final CharSequence headline;
		public final CharSequence body;
		public final CharSequence positiveLabel;
		public final CharSequence negativeLabel;
		OpenBookingConfirmationRulesCommand(CharSequence headline, CharSequence body, CharSequence positiveLabel, CharSequence negativeLabel) {
			super("openBookingConfirmationRules", OneExecutionStateStrategy.class);
		this.headline = headline;
		this.body = body;
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.openBookingConfirmationRules(headline, body, positiveLabel, negativeLabel);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	public class ShowStartPointCommand extends ViewCommand
	{
		public final GeoPoint point;
		ShowStartPointCommand(GeoPoint point) {
			super("showStartPoint", AddToEndSingleStrategy.class);
		this.point = point;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showStartPoint(point);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * One-shot dialog with headline, body and the two button labels, all stored as given.
	 */
	public class OpenBookingConfirmationDialogCommand extends ViewCommand
	{
		public final CharSequence headline;
		public final CharSequence body;
		public final CharSequence positiveLabel;
		public final CharSequence negativeLabel;
		OpenBookingConfirmationDialogCommand(CharSequence headline, CharSequence body, CharSequence positiveLabel, CharSequence negativeLabel) {
			super("openBookingConfirmationDialog", OneExecutionStateStrategy.class);
		this.headline = headline;
		this.body = body;
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.openBookingConfirmationDialog(headline, body, positiveLabel, negativeLabel);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * One-shot, so the error is shown once and not again after the view is recreated.
	 */
	public class ShowBookingConfirmationErrorCommand extends ViewCommand
	{
		public final CharSequence message;
		ShowBookingConfirmationErrorCommand(CharSequence message) {
			super("showBookingConfirmationError", OneExecutionStateStrategy.class);
		this.message = message;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showBookingConfirmationError(message);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * One-shot with no arguments; calling it twice while detached queues two commands, and both
	 * are shown on attach.
	 */
	public class ShowContractCancelledMessageCommand extends ViewCommand
	{
		ShowContractCancelledMessageCommand() {
			super("showContractCancelledMessage", OneExecutionStateStrategy.class);
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showContractCancelledMessage();
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * One-shot with no arguments, like the cancelled message, and consumed the same way.
	 */
	public class ShowContractCancellationErrorMessageCommand extends ViewCommand
	{
		ShowContractCancellationErrorMessageCommand() {
			super("showContractCancellationErrorMessage", OneExecutionStateStrategy.class);
	}
		public void dispatch(TimeslotDetailsView view) {
		view.showContractCancellationErrorMessage();
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * Tagged "update"; the latest ActionDialogData replaces any earlier one and is replayed to
	 * every newly attached view.
	 */
	public class UpdateCommand extends ViewCommand
	{
		public final TimeslotDetailsView.ActionDialogData state;
		UpdateCommand(TimeslotDetailsView.ActionDialogData state) {
			super("update", AddToEndSingleStrategy.class);
		this.state = state;
	}
		public void dispatch(TimeslotDetailsView view) {
		view.update(state);
	}
		@Override
		public void apply(MvpView view) {
		dispatch((TimeslotDetailsView) view);
	}
	}
	/**
	 * Attached views get the dialog immediately through the loop; the command object is only for
	 * the queue and is removed in afterApply.
	 */
	@Override
	public void showCancellationConfirmationDialog(CharSequence message, long timeoutId) {
		ShowCancellationConfirmationDialogCommand c = new ShowCancellationConfirmationDialogCommand(message, timeoutId);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showCancellationConfirmationDialog(message, timeoutId);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * With no view attached, the early return leaves this command as the only progress entry for
	 * replay.
	 */
	@Override
	public void showBlockingProgress(boolean visible) {
		ShowBlockingProgressCommand c = new ShowBlockingProgressCommand(visible);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showBlockingProgress(visible);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * The point is stored as given and replaces any earlier region center in the queue.
	 */
	@Override
	public void showRegionCenter(GeoPoint point) {
		ShowRegionCenterCommand c = new ShowRegionCenterCommand(point);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showRegionCenter(point);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Delivered to each attached view in turn, then removed from the queue.
	 */
	@Override
	public void openBookingConfirmationRules(CharSequence headline, CharSequence body, CharSequence positiveLabel, CharSequence negativeLabel) {
		OpenBookingConfirmationRulesCommand c = new OpenBookingConfirmationRulesCommand(headline, body, positiveLabel, negativeLabel);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.openBookingConfirmationRules(headline, body, positiveLabel, negativeLabel);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * The point is stored as given and replaces any earlier start point in the queue.
	 */
	@Override
	public void showStartPoint(GeoPoint point) {
		ShowStartPointCommand c = new ShowStartPointCommand(point);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showStartPoint(point);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Same flow as the rules dialog, under its own command kind.
	 */
	@Override
	public void openBookingConfirmationDialog(CharSequence headline, CharSequence body, CharSequence positiveLabel, CharSequence negativeLabel) {
		OpenBookingConfirmationDialogCommand c = new OpenBookingConfirmationDialogCommand(headline, body, positiveLabel, negativeLabel);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.openBookingConfirmationDialog(headline, body, positiveLabel, negativeLabel);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Skipped delivery is not lost: the queued command waits for the next attach.
	 */
	@Override
	public void showBookingConfirmationError(CharSequence message) {
		ShowBookingConfirmationErrorCommand c = new ShowBookingConfirmationErrorCommand(message);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showBookingConfirmationError(message);
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Delivered once per call to every attached view.
	 */
	@Override
	public void showContractCancelledMessage() {
		ShowContractCancelledMessageCommand c = new ShowContractCancelledMessageCommand();
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showContractCancelledMessage();
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Delivered once per call to every attached view.
	 */
	@Override
	public void showContractCancellationErrorMessage() {
		ShowContractCancellationErrorMessageCommand c = new ShowContractCancellationErrorMessageCommand();
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.showContractCancellationErrorMessage();
		}
		viewCommands.afterApply(c);
	}
	/**
	 * Replaces any queued update before delivery, so replay never shows an older state.
	 */
	@Override
	public void update(TimeslotDetailsView.ActionDialogData state) {
		UpdateCommand c = new UpdateCommand(state);
		viewCommands.beforeApply(c);
		if (hasNotView()) {
			return;
		}
		for (TimeslotDetailsView view : views) {
			view.update(state);
		}
		viewCommands.afterApply(c);
	}
}
