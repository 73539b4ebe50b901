/*
 * Moxy view state for SelectLanguageFlowView with a single progress-visibility command. The call
 * is queued through beforeApply and forwarded to each attached view, then afterApply runs. With no
 * view attached, the command only waits in the queue. AddToEndSingleStrategy keeps just the newest
 * value, so a view that attaches later sees the final state.
 */
package com.zenberel.delivery.ui.country.select_language_flow;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SelectLanguageFlowViewState extends MvpViewState<SelectLanguageFlowView> implements SelectLanguageFlowView {
   @Override
   public void setProgressVisible(boolean visible) {
      SelectLanguageFlowViewState.SetProgressVisibleCommand command = new SelectLanguageFlowViewState.SetProgressVisibleCommand(visible);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      SelectLanguageFlowView view;
      // The view call runs in the loop's update clause, right after the body reads each view from
      // the iterator.
      for(Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setProgressVisible(visible)) {
         view = (SelectLanguageFlowView)iterator.next();
      }

      this.viewCommands.afterApply(command);
   }

   public class SetProgressVisibleCommand extends ViewCommand<SelectLanguageFlowView> {
      public final boolean visible;

      SetProgressVisibleCommand(boolean visible) {
         super("setProgressVisible", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      public void run(SelectLanguageFlowView view) {
         view.setProgressVisible(this.visible);
      }

      @Override
      public void apply(SelectLanguageFlowView view) {
         this.run(view);
      }
   }
}
