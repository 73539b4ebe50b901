/*
 * Relays the presenter's collapsePanel and dismiss calls to every attached view, and keeps each
 * call in Moxy's command queue, viewCommands, so that views attaching later can receive it. Each
 * call builds a command object, queues it, delivers it to the views and then lets the strategy
 * prune the queue.
 */
package ru.mibetec.base.ui.trivial;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of the bottom panel flow. Both commands run once: a view attached later gets a
 * command only if no view was attached when it was sent.
 */
public class TrivialBottomPanelFlowViewState extends MvpViewState implements TrivialBottomPanelFlowView {
  @Override
  public void collapsePanel() {
    TrivialBottomPanelFlowViewState.CollapsePanelCommand command = new TrivialBottomPanelFlowViewState.CollapsePanelCommand();
    // Queued before delivery, so the command is recorded even when no view is there to receive it.
    viewCommands.beforeApply(command);
    // With no view attached, returning here skips afterApply, so the command stays queued for the
    // next view that attaches.
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      TrivialBottomPanelFlowView view = (TrivialBottomPanelFlowView) viewIterator.next();
      view.collapsePanel();
    }

    // Under OneExecutionStateStrategy this removes the command from the queue once the attached
    // views have run it.
    viewCommands.afterApply(command);
  }

  @Override
  public void dismiss() {
    TrivialBottomPanelFlowViewState.DismissCommand command = new TrivialBottomPanelFlowViewState.DismissCommand();
    // Same order as collapsePanel: queue, deliver, then prune.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    Iterator viewIterator = views.iterator();
    while (viewIterator.hasNext()) {
      TrivialBottomPanelFlowView view = (TrivialBottomPanelFlowView) viewIterator.next();
      view.dismiss();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Queued form of collapsePanel; the string passed to super is the command's tag in the queue.
   */
  public class CollapsePanelCommand extends ViewCommand {
    CollapsePanelCommand() {
      super("collapsePanel", OneExecutionStateStrategy.class);

    }

    public void invokeOn(TrivialBottomPanelFlowView view) {
      view.collapsePanel();
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((TrivialBottomPanelFlowView) view);
    }
  }

  public class DismissCommand extends ViewCommand {
    DismissCommand() {
      super("dismiss", OneExecutionStateStrategy.class);

    }

    public void invokeOn(TrivialBottomPanelFlowView view) {
      view.dismiss();
    }

    @Override
    public void apply(MvpView view) {
      invokeOn((TrivialBottomPanelFlowView) view);
    }
  }
}
