/*
 * Moxy view state for AvailableClusterOrdersListView that records each presenter call as a command
 * and forwards it to every attached view. The two display methods use AddToEndSingleStrategy, so
 * only the latest items list or empty-state text is kept for replay. The two open methods use
 * OneExecutionStateStrategy, so a navigation call waits in the queue until a view exists, is
 * delivered once, and is then dropped. Each method builds the command, calls beforeApply, skips
 * delivery when no view is attached, calls every view, then calls afterApply.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.order_list.local.RefreshId;

public class AvailableClusterOrdersListViewState extends MvpViewState implements AvailableClusterOrdersListView {
  @Override
  public void displayEmptyState(String stringResource) {
    DisplayEmptyStateCommand command = new DisplayEmptyStateCommand(stringResource);
    // The command is queued before the view check, so an empty state shown while no view is
    // attached still reaches the next view.
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      AvailableClusterOrdersListView view = (AvailableClusterOrdersListView) iterator.next();
      view.displayEmptyState(stringResource);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void displayItems(List items) {
    DisplayItemsCommand command = new DisplayItemsCommand(items);
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      AvailableClusterOrdersListView view = (AvailableClusterOrdersListView) iterator.next();
      view.displayItems(items);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openOrderBatchDetails(long batchId, RefreshId refreshId) {
    OpenOrderBatchDetailsCommand command = new OpenOrderBatchDetailsCommand(batchId, refreshId);
    viewCommands.beforeApply(command);

    // With no view attached, the one-time command stays queued after this return. afterApply is
    // skipped, so the command runs when a view attaches.
    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      AvailableClusterOrdersListView view = (AvailableClusterOrdersListView) iterator.next();
      view.openOrderBatchDetails(batchId, refreshId);
    }

    // afterApply removes this one-time command once the attached views have received it. Without
    // that removal, a later reattach would open the batch details again.
    viewCommands.afterApply(command);
  }

  @Override
  public void openOrderDetails(String orderId, RefreshId refreshId) {
    OpenOrderDetailsCommand command = new OpenOrderDetailsCommand(orderId, refreshId);
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      AvailableClusterOrdersListView view = (AvailableClusterOrdersListView) iterator.next();
      view.openOrderDetails(orderId, refreshId);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each of the two display commands replaces only an earlier command of its own kind. For
   * example, after displayItems then displayEmptyState the queue holds both, in that order, so a
   * newly attached view receives the items and then the empty state.
   */
  public class DisplayItemsCommand extends ViewCommand {
    public final List items;

    DisplayItemsCommand(List items) {
      super("displayItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    public void dispatch(AvailableClusterOrdersListView view) {
      view.displayItems(items);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((AvailableClusterOrdersListView) view);
    }
  }

  public class DisplayEmptyStateCommand extends ViewCommand {
    public final String message;

    DisplayEmptyStateCommand(String message) {
      super("displayEmptyState", AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void dispatch(AvailableClusterOrdersListView view) {
      view.displayEmptyState(message);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((AvailableClusterOrdersListView) view);
    }
  }

  /**
   * batchId is a primitive long, so its value is copied into the command, while the RefreshId is
   * kept by reference.
   */
  public class OpenOrderBatchDetailsCommand extends ViewCommand {
    public final long batchId;

    public final RefreshId refreshId;

    OpenOrderBatchDetailsCommand(long batchId, RefreshId refreshId) {
      super("openOrderBatchDetails", OneExecutionStateStrategy.class);
      this.batchId = batchId;
      this.refreshId = refreshId;
    }

    public void dispatch(AvailableClusterOrdersListView view) {
      view.openOrderBatchDetails(batchId, refreshId);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((AvailableClusterOrdersListView) view);
    }
  }

  /**
   * Same one-time delivery as the batch command, but keyed by a string order id instead of a
   * numeric batch id.
   */
  public class OpenOrderDetailsCommand extends ViewCommand {
    public final String orderId;

    public final RefreshId refreshId;

    OpenOrderDetailsCommand(String orderId, RefreshId refreshId) {
      super("openOrderDetails", OneExecutionStateStrategy.class);
      this.orderId = orderId;
      this.refreshId = refreshId;
    }

    public void dispatch(AvailableClusterOrdersListView view) {
      view.openOrderDetails(orderId, refreshId);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((AvailableClusterOrdersListView) view);
    }
  }
}
