/*
 * Moxy view state for SelectCountryRootView that records each call as a command and relays it to
 * the attached views. Each method wraps its argument in a ViewCommand and passes it to
 * viewCommands.beforeApply. It then forwards the call to every attached view and finishes with
 * afterApply. If no view is attached, the method returns right after beforeApply, so the command
 * stays queued for replay when a view attaches. All three commands use AddToEndSingleStrategy, so
 * a newer call with the same tag replaces the older one in the queue instead of piling up.
 */
package com.zenberel.delivery.ui.country.root;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.mibetec.base.model.country.Country;

public class SelectCountryRootViewState extends MvpViewState<SelectCountryRootView> implements SelectCountryRootView {
   @Override
   public void setNextStepButtonVisible(boolean visible) {
      SelectCountryRootViewState.SetNextStepButtonVisibleCommand command = new SelectCountryRootViewState.SetNextStepButtonVisibleCommand(visible);
      // beforeApply must come before the attached-view check so the command is stored under its
      // strategy even when nothing is attached yet.
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      SelectCountryRootView view;
      // The view call sits in the loop's update clause, so it runs on each view right after the
      // body reads it from the iterator; no view is skipped and none is called twice.
      for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setNextStepButtonVisible(visible)) {
         view = (SelectCountryRootView)iterator.next();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showSuggestedCountryText(Country country) {
      SelectCountryRootViewState.ShowSuggestedCountryTextCommand command = new SelectCountryRootViewState.ShowSuggestedCountryTextCommand(country);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      SelectCountryRootView view;
      // Same pattern as above: the suggested country reaches every attached view, and the queued
      // command keeps it for views that attach later.
      for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showSuggestedCountryText(country)) {
         view = (SelectCountryRootView)iterator.next();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void setNextStepProgressVisible(boolean visible) {
      SelectCountryRootViewState.SetNextStepProgressVisibleCommand command = new SelectCountryRootViewState.SetNextStepProgressVisibleCommand(visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      SelectCountryRootView view;
      for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setNextStepProgressVisible(visible)) {
         view = (SelectCountryRootView)iterator.next();
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * Holds the country so a view that attaches later receives the same suggestion when the queue
    * is replayed.
    */
   public class ShowSuggestedCountryTextCommand extends ViewCommand<SelectCountryRootView> {
      public final Country country;

      ShowSuggestedCountryTextCommand(Country country) {
         // The tag string and the strategy class together decide which earlier queued command this
         // one replaces.
         super("showSuggestedCountryText", AddToEndSingleStrategy.class);
         this.country = country;
      }

      /**
       * apply, which Moxy calls when replaying the queue to a view, delegates here, so replay ends
       * in the same view method as a live call.
       */
      public void run(SelectCountryRootView view) {
         view.showSuggestedCountryText(this.country);
      }

      @Override
      public void apply(SelectCountryRootView view) {
         this.run(view);
      }
   }

   public class SetNextStepButtonVisibleCommand extends ViewCommand<SelectCountryRootView> {
      public final boolean visible;

      SetNextStepButtonVisibleCommand(boolean visible) {
         // Only the latest visibility survives in the queue, so a reattached view sees just the
         // final true or false value.
         super("setNextStepButtonVisible", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      public void run(SelectCountryRootView view) {
         view.setNextStepButtonVisible(this.visible);
      }

      @Override
      public void apply(SelectCountryRootView view) {
         this.run(view);
      }
   }

   public class SetNextStepProgressVisibleCommand extends ViewCommand<SelectCountryRootView> {
      public final boolean visible;

      SetNextStepProgressVisibleCommand(boolean visible) {
         // The progress indicator's visibility is queued apart from the button's, so each one
         // keeps its own latest value.
         super("setNextStepProgressVisible", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      public void run(SelectCountryRootView view) {
         view.setNextStepProgressVisible(this.visible);
      }

      @Override
      public void apply(SelectCountryRootView view) {
         this.run(view);
      }
   }
}
