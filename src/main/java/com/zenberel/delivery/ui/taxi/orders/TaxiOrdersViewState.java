/*
 * Moxy view state that records every TaxiOrdersView call as a command and forwards it to all
 * attached views. Each method wraps its arguments in a command, registers it in the queue, calls
 * the same method on every attached view, then notifies the queue. With no view attached the
 * command is only recorded. All commands use AddToEndSingleStrategy, so a view that attaches later
 * gets just the latest call of each kind.
 */
package com.zenberel.delivery.ui.taxi.orders;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TaxiOrdersViewState extends MvpViewState<TaxiOrdersView> implements TaxiOrdersView {
  @Override
  public void setNewMessagesBadgeVisible(boolean visible) {
    SetNewMessagesBadgeVisibleCommand command = new SetNewMessagesBadgeVisibleCommand(visible);
    // Registered before the views are touched, so the call is kept for replay even when the early
    // return below is taken.
    viewCommands.beforeApply(command);

    // With no attached view the command stays queued and reaches a view only when one attaches and
    // the queue is replayed.
    if (hasNotView()) {
      return;
    }
    for (TaxiOrdersView view : views) {
      view.setNewMessagesBadgeVisible(visible);
    }

    // Reached only after delivery to at least one view; lets the strategy finish handling the
    // applied command.
    viewCommands.afterApply(command);
  }

  /**
   * Snapshot of one setNewMessagesBadgeVisible call; apply re-runs it on a view during replay.
   */
  public class SetNewMessagesBadgeVisibleCommand extends ViewCommand<TaxiOrdersView> {
    public final boolean visible;

    SetNewMessagesBadgeVisibleCommand(boolean visible) {
      // AddToEndSingleStrategy drops any earlier command of this class from the queue, so only the
      // latest visibility is replayed.
      super("setNewMessagesBadgeVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiOrdersView mvpView) {
      mvpView.setNewMessagesBadgeVisible(visible);
    }
  }

  @Override
  public void setActiveOrdersPageTabTitle(CharSequence title, boolean visible) {
    SetActiveOrdersPageTabTitleCommand command = new SetActiveOrdersPageTabTitleCommand(title, visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }
    for (TaxiOrdersView view : views) {
      view.setActiveOrdersPageTabTitle(title, visible);
    }

    viewCommands.afterApply(command);
  }

  public class SetActiveOrdersPageTabTitleCommand extends ViewCommand<TaxiOrdersView> {
    public final CharSequence title;
    public final boolean visible;

    SetActiveOrdersPageTabTitleCommand(CharSequence title, boolean visible) {
      super("setActiveOrdersPageTabTitle", AddToEndSingleStrategy.class);
      this.title = title;
      this.visible = visible;
    }

    @Override
    public void apply(TaxiOrdersView mvpView) {
      mvpView.setActiveOrdersPageTabTitle(title, visible);
    }
  }

  @Override
  public void setScreenTitle(CharSequence title) {
    SetScreenTitleCommand command = new SetScreenTitleCommand(title);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }
    for (TaxiOrdersView view : views) {
      view.setScreenTitle(title);
    }

    viewCommands.afterApply(command);
  }

  public class SetScreenTitleCommand extends ViewCommand<TaxiOrdersView> {
    public final CharSequence title;

    SetScreenTitleCommand(CharSequence title) {
      super("setScreenTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(TaxiOrdersView mvpView) {
      mvpView.setScreenTitle(title);
    }
  }

  @Override
  public void setCurrentPage(int page) {
    SetCurrentPageCommand command = new SetCurrentPageCommand(page);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }
    for (TaxiOrdersView view : views) {
      view.setCurrentPage(page);
    }

    viewCommands.afterApply(command);
  }

  public class SetCurrentPageCommand extends ViewCommand<TaxiOrdersView> {
    public final int page;

    SetCurrentPageCommand(int page) {
      // Example: setCurrentPage(1) then setCurrentPage(2) with no view attached leaves only the
      // page 2 command, and a newly attached view receives setCurrentPage(2) once.
      super("setCurrentPage", AddToEndSingleStrategy.class);
      this.page = page;
    }

    @Override
    public void apply(TaxiOrdersView mvpView) {
      mvpView.setCurrentPage(page);
    }
  }
}
