/*
 * Implements AvailableOrdersListView as a Moxy view state that sits between the presenter and the
 * real views. Each interface method wraps its arguments in a command object, lets the command
 * queue apply that command's strategy, forwards the call to every attached view and then reports
 * completion to the queue. A command created while no view is attached stays queued and is
 * replayed through apply when a view attaches. The nested classes fix each command's strategy: the
 * list, the empty state and the last-update date keep only their newest call, while all other
 * commands run once and are then dropped.
 */
package com.zenberel.delivery.ui.orders.available.list;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.order_list.local.RefreshId;

public class AvailableOrdersListViewState extends MvpViewState<AvailableOrdersListView> implements AvailableOrdersListView {
   /**
    * Every method below follows this sequence. beforeApply puts the command into the queue under
    * its strategy before any view sees it, the call then goes to each attached view, and
    * afterApply runs only when at least one view was present. With no view attached, afterApply is
    * skipped, so a run-once command stays queued until a view attaches and replays it.
    */
   @Override
   public void openNotificationSettings() {
      AvailableOrdersListViewState.OpenNotificationSettingsCommand command = new AvailableOrdersListViewState.OpenNotificationSettingsCommand();
      // Because the command is queued first, a view call that throws skips afterApply, so a
      // run-once command stays queued and is replayed to the next view that attaches.
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openNotificationSettings();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void openLocationSettings() {
      AvailableOrdersListViewState.OpenLocationSettingsCommand command = new AvailableOrdersListViewState.OpenLocationSettingsCommand();
      this.viewCommands.beforeApply(command);
      // hasNotView is true when no view is attached; the command then waits in the queue, and
      // afterApply runs only on the branch where views exist.
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openLocationSettings();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void openBalanceInstructions(String url) {
      // The url is captured in the command, so a deferred replay passes the same value the
      // presenter gave here.
      AvailableOrdersListViewState.OpenBalanceInstructionsCommand command = new AvailableOrdersListViewState.OpenBalanceInstructionsCommand(url);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openBalanceInstructions(url);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void proposeLocationPermission() {
      AvailableOrdersListViewState.ProposeLocationPermissionCommand command = new AvailableOrdersListViewState.ProposeLocationPermissionCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.proposeLocationPermission();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayWorkingStatusError(String errorMessage) {
      // Each call creates its own command, so two errors raised while no view is attached are both
      // queued and are later shown in call order.
      AvailableOrdersListViewState.DisplayWorkingStatusErrorCommand command = new AvailableOrdersListViewState.DisplayWorkingStatusErrorCommand(errorMessage);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayWorkingStatusError(errorMessage);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayNoInternetError() {
      // Carries no arguments, yet every call still adds a separate queue entry; for example, three
      // calls made while detached replay three times.
      AvailableOrdersListViewState.DisplayNoInternetErrorCommand command = new AvailableOrdersListViewState.DisplayNoInternetErrorCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayNoInternetError();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayUpdateError(String errorMessage) {
      AvailableOrdersListViewState.DisplayUpdateErrorCommand command = new AvailableOrdersListViewState.DisplayUpdateErrorCommand(errorMessage);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayUpdateError(errorMessage);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayUpdateCompleteMessage(String message) {
      AvailableOrdersListViewState.DisplayUpdateCompleteMessageCommand command = new AvailableOrdersListViewState.DisplayUpdateCompleteMessageCommand(message);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayUpdateCompleteMessage(message);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void openOrderFilters() {
      AvailableOrdersListViewState.OpenOrderFiltersCommand command = new AvailableOrdersListViewState.OpenOrderFiltersCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openOrderFilters();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void enableKeepScreenOn() {
      // Enable and disable are separate run-once commands, and neither removes the other. If
      // enableKeepScreenOn and then disableKeepScreenOn are called while no view is attached, both
      // stay queued, and a view that attaches later receives enable and then disable, ending on
      // disable.
      AvailableOrdersListViewState.EnableKeepScreenOnCommand command = new AvailableOrdersListViewState.EnableKeepScreenOnCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.enableKeepScreenOn();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void disableKeepScreenOn() {
      AvailableOrdersListViewState.DisableKeepScreenOnCommand command = new AvailableOrdersListViewState.DisableKeepScreenOnCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.disableKeepScreenOn();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void openTopUp() {
      AvailableOrdersListViewState.OpenTopUpCommand command = new AvailableOrdersListViewState.OpenTopUpCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openTopUp();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayItems(List items) {
      AvailableOrdersListViewState.DisplayItemsCommand command = new AvailableOrdersListViewState.DisplayItemsCommand(items);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayItems(items);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayEmptyState(AvailableOrdersEmptyState emptyState) {
      // Example of the keep-newest strategy: with no view attached, the calls displayItems(A),
      // displayEmptyState(E), displayItems(B) leave the queue as E followed by items B. The second
      // items command removed the first and went to the end, so a view that attaches shows E and
      // then list B.
      AvailableOrdersListViewState.DisplayEmptyStateCommand command = new AvailableOrdersListViewState.DisplayEmptyStateCommand(emptyState);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayEmptyState(emptyState);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void openOrderBatchDetails(long batchId, RefreshId refreshId) {
      // batchId and refreshId are captured before the call is forwarded, so the views attached now
      // and a view replayed later receive identical values.
      AvailableOrdersListViewState.OpenOrderBatchDetailsCommand command = new AvailableOrdersListViewState.OpenOrderBatchDetailsCommand(batchId, refreshId);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openOrderBatchDetails(batchId, refreshId);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void displayLastUpdateDate(String humanFriendlyDate) {
      // Only the newest date string survives in the queue, so a view that attaches late shows the
      // last reported date and none of the earlier ones.
      AvailableOrdersListViewState.DisplayLastUpdateDateCommand command = new AvailableOrdersListViewState.DisplayLastUpdateDateCommand(humanFriendlyDate);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.displayLastUpdateDate(humanFriendlyDate);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void openOrderDetails(String orderUuid, RefreshId refreshId) {
      // Runs once. It goes to the views attached at call time, or, if none are attached, to the
      // first view that attaches; after that a newly attached view does not open the details
      // again.
      AvailableOrdersListViewState.OpenOrderDetailsCommand command = new AvailableOrdersListViewState.OpenOrderDetailsCommand(orderUuid, refreshId);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            AvailableOrdersListView view = (AvailableOrdersListView)iterator.next();
            view.openOrderDetails(orderUuid, refreshId);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * With AddToEndSingleStrategy, queuing a new command removes any earlier DisplayItemsCommand
    * and appends this one at the end, so a newly attached view receives only the latest list.
    */
   public class DisplayItemsCommand extends ViewCommand<AvailableOrdersListView> {
      /**
       * Holds the caller's list object itself, not a copy, so a replay shows whatever that list
       * contains at replay time.
       */
      public final List items;

      DisplayItemsCommand(List items) {
         super("displayItems", AddToEndSingleStrategy.class);
         this.items = items;
      }

      /**
       * dispatch and apply do the same thing; apply is what the queue calls when it replays the
       * command to a newly attached view.
       */
      public void dispatch(AvailableOrdersListView view) {
         view.displayItems(this.items);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   public class DisplayEmptyStateCommand extends ViewCommand<AvailableOrdersListView> {
      /**
       * Stores the emptyState passed to displayEmptyState; dispatch hands it back unchanged.
       */
      public final AvailableOrdersEmptyState lastAddedOrders;

      DisplayEmptyStateCommand(AvailableOrdersEmptyState emptyState) {
         super("displayEmptyState", AddToEndSingleStrategy.class);
         this.lastAddedOrders = emptyState;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.displayEmptyState(this.lastAddedOrders);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Uses the same keep-newest strategy as the item list, here for the last-update text.
    */
   public class DisplayLastUpdateDateCommand extends ViewCommand<AvailableOrdersListView> {
      public final String lastUpdateDate;

      DisplayLastUpdateDateCommand(String lastUpdateDate) {
         super("displayLastUpdateDate", AddToEndSingleStrategy.class);
         this.lastUpdateDate = lastUpdateDate;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.displayLastUpdateDate(this.lastUpdateDate);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * With OneExecutionStateStrategy, the command is appended on every call and removed once it has
    * run on the attached views. Each error is therefore shown once and does not reappear when a
    * view attaches later.
    */
   public class DisplayUpdateErrorCommand extends ViewCommand<AvailableOrdersListView> {
      public final String errorMessage;

      DisplayUpdateErrorCommand(String errorMessage) {
         super("displayUpdateError", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.displayUpdateError(this.errorMessage);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Runs once, like update errors: a working-status error queued while detached is shown to the
    * first view that attaches and is then dropped.
    */
   public class DisplayWorkingStatusErrorCommand extends ViewCommand<AvailableOrdersListView> {
      public final String errorMessage;

      DisplayWorkingStatusErrorCommand(String errorMessage) {
         super("displayWorkingStatusError", OneExecutionStateStrategy.class);
         this.errorMessage = errorMessage;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.displayWorkingStatusError(this.errorMessage);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   public class DisplayNoInternetErrorCommand extends ViewCommand<AvailableOrdersListView> {
      DisplayNoInternetErrorCommand() {
         super("displayNoInternetError", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.displayNoInternetError();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Also runs once, so a completion message that has already been shown is not repeated when
    * another view attaches.
    */
   public class DisplayUpdateCompleteMessageCommand extends ViewCommand<AvailableOrdersListView> {
      public final String message;

      DisplayUpdateCompleteMessageCommand(String message) {
         super("displayUpdateCompleteMessage", OneExecutionStateStrategy.class);
         this.message = message;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.displayUpdateCompleteMessage(this.message);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Stores both values so a deferred run opens the same order with the same refreshId.
    */
   public class OpenOrderDetailsCommand extends ViewCommand<AvailableOrdersListView> {
      public final String orderUuid;
      public final RefreshId refreshId;

      OpenOrderDetailsCommand(String orderUuid, RefreshId refreshId) {
         super("openOrderDetails", OneExecutionStateStrategy.class);
         this.orderUuid = orderUuid;
         this.refreshId = refreshId;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openOrderDetails(this.orderUuid, this.refreshId);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Same run-once handling as OpenOrderDetailsCommand, with a numeric batch id in place of an
    * order UUID.
    */
   public class OpenOrderBatchDetailsCommand extends ViewCommand<AvailableOrdersListView> {
      public final long orderBatchId;
      public final RefreshId refreshId;

      OpenOrderBatchDetailsCommand(long orderBatchId, RefreshId refreshId) {
         super("openOrderBatchDetails", OneExecutionStateStrategy.class);
         this.orderBatchId = orderBatchId;
         this.refreshId = refreshId;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openOrderBatchDetails(this.orderBatchId, this.refreshId);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Runs once: if queued while detached, it opens notification settings on the first view to
    * attach and is then removed.
    */
   public class OpenNotificationSettingsCommand extends ViewCommand<AvailableOrdersListView> {
      OpenNotificationSettingsCommand() {
         super("openNotificationSettings", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openNotificationSettings();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Runs once: delivered to the views attached at call time or, when none are, to the next view
    * that attaches, and then dropped.
    */
   public class ProposeLocationPermissionCommand extends ViewCommand<AvailableOrdersListView> {
      ProposeLocationPermissionCommand() {
         super("proposeLocationPermission", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.proposeLocationPermission();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   public class OpenLocationSettingsCommand extends ViewCommand<AvailableOrdersListView> {
      OpenLocationSettingsCommand() {
         super("openLocationSettings", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openLocationSettings();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Runs once; opening top-up is not replayed to views that attach after it has executed.
    */
   public class OpenTopUpCommand extends ViewCommand<AvailableOrdersListView> {
      OpenTopUpCommand() {
         super("openTopUp", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openTopUp();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Holds the url argument under a different name for the deferred run.
    */
   public class OpenBalanceInstructionsCommand extends ViewCommand<AvailableOrdersListView> {
      public final String instructionsUrl;

      OpenBalanceInstructionsCommand(String instructionsUrl) {
         super("openBalanceInstructions", OneExecutionStateStrategy.class);
         this.instructionsUrl = instructionsUrl;
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openBalanceInstructions(this.instructionsUrl);
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Runs once, like the other navigation commands in this class.
    */
   public class OpenOrderFiltersCommand extends ViewCommand<AvailableOrdersListView> {
      OpenOrderFiltersCommand() {
         super("openOrderFilters", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.openOrderFilters();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Runs once like the navigation commands: after it executes on an attached view it leaves the
    * queue, so views that attach later do not receive it again.
    */
   public class EnableKeepScreenOnCommand extends ViewCommand<AvailableOrdersListView> {
      EnableKeepScreenOnCommand() {
         super("enableKeepScreenOn", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.enableKeepScreenOn();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }

   /**
    * Queued independently of EnableKeepScreenOnCommand, so the order of the calls decides which of
    * the two is applied last.
    */
   public class DisableKeepScreenOnCommand extends ViewCommand<AvailableOrdersListView> {
      DisableKeepScreenOnCommand() {
         super("disableKeepScreenOn", OneExecutionStateStrategy.class);
      }

      public void dispatch(AvailableOrdersListView view) {
         view.disableKeepScreenOn();
      }

      @Override
      public void apply(AvailableOrdersListView view) {
         dispatch(view);
      }
   }
}
