/*
 * Moxy view state for the survey flow that stands between the presenter and any attached views.
 * Each view method wraps the call in a command and records it in the command queue. It then
 * forwards the call to every attached view and only after that marks the command applied. All
 * three commands use the one-execution strategy, so a command issued while no view is attached
 * waits in the queue and runs once when a view attaches, rather than replaying on every reattach.
 */
package ru.mibetec.ui.nps_survey.flow;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NpsSurveyFlowViewState extends MvpViewState implements NpsSurveyFlowView {
  @Override
  public void dismiss() {
    NpsSurveyFlowViewState.DismissCommand dismissCommand =
        NpsSurveyFlowViewState
            .this.new DismissCommand();
    // Queued before the views are checked so the call is not lost when none is attached yet.
    this.viewCommands.beforeApply(dismissCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
        NpsSurveyFlowView view = (NpsSurveyFlowView) iterator.next();
        view.dismiss();
      }

      // Runs only if some view received the call; for a one-execution command this drops it from
      // the queue so a later attach does not repeat it.
      this.viewCommands.afterApply(dismissCommand);
    }
  }

  @Override
  public void closeKeyboard() {
    NpsSurveyFlowViewState.CloseKeyboardCommand closeKeyboardCommand =
        NpsSurveyFlowViewState
            .this.new CloseKeyboardCommand();
    this.viewCommands.beforeApply(closeKeyboardCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
        NpsSurveyFlowView view = (NpsSurveyFlowView) iterator.next();
        view.closeKeyboard();
      }

      this.viewCommands.afterApply(closeKeyboardCommand);
    }
  }

  @Override
  public void collapse() {
    NpsSurveyFlowViewState.CollapseCommand collapseCommand =
        NpsSurveyFlowViewState
            .this.new CollapseCommand();
    this.viewCommands.beforeApply(collapseCommand);
    if (!this.hasNotView()) {
      Iterator iterator = this.views.iterator();

      while (iterator.hasNext()) {
        NpsSurveyFlowView view = (NpsSurveyFlowView) iterator.next();
        view.collapse();
      }

      this.viewCommands.afterApply(collapseCommand);
    }
  }

  /**
   * Replay form of collapse, used when the queue applies a stored command to a newly attached
   * view.
   */
  public class CollapseCommand extends ViewCommand {
    CollapseCommand() {
      super("collapse", OneExecutionStateStrategy.class);
    }

    public void callOn(NpsSurveyFlowView view) {
      view.collapse();
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyFlowView) view);
    }
  }

  public class DismissCommand extends ViewCommand {
    DismissCommand() {
      super("dismiss", OneExecutionStateStrategy.class);
    }

    public void callOn(NpsSurveyFlowView view) {
      view.dismiss();
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyFlowView) view);
    }
  }

  public class CloseKeyboardCommand extends ViewCommand {
    CloseKeyboardCommand() {
      super("closeKeyboard", OneExecutionStateStrategy.class);
    }

    public void callOn(NpsSurveyFlowView view) {
      view.closeKeyboard();
    }

    @Override
    public void apply(MvpView view) {
      callOn((NpsSurveyFlowView) view);
    }
  }
}
