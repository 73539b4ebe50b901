/*
 * Moxy view state for the check-in flow. Each CheckInFlowView call is wrapped in a command,
 * registered in the command queue, then forwarded to every attached view. Commands are queued even
 * with no view attached, so a view that attaches later receives whatever its strategy keeps. Title
 * and step title use AddToEndSingleStrategy, so only the latest of each is replayed. dismiss,
 * openChat, showAlert and collapse use OneExecutionStateStrategy, so each runs once and is not
 * replayed afterwards.
 */
package com.zenberel.delivery.ui.order_checkin.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertMessage;

public class CheckInFlowViewState extends MvpViewState<CheckInFlowView> implements CheckInFlowView {
  @Override
  public void setTitle(String title) {
    SetTitleCommand command = new SetTitleCommand(title);
    // beforeApply must run before the early return so the command is stored even when no view is
    // attached. afterApply runs only after delivery, which lets the strategy drop one-shot
    // commands once they have executed.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final CheckInFlowView view : views) {
      view.setTitle(title);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void dismiss() {
    // Being one-shot, a dismiss issued while no view is attached stays queued until a view
    // attaches, then runs once.
    DismissCommand command = new DismissCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final CheckInFlowView view : views) {
      view.dismiss();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void openChat() {
    OpenChatCommand command = new OpenChatCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final CheckInFlowView view : views) {
      view.openChat();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setStepTitle(String stepTitle) {
    // Example: setStepTitle("A") then setStepTitle("B") while detached leaves only the "B" command
    // queued, so a reattached view sees just "B".
    SetStepTitleCommand command = new SetStepTitleCommand(stepTitle);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final CheckInFlowView view : views) {
      view.setStepTitle(stepTitle);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showAlert(AlertMessage alert) {
    ShowAlertCommand command = new ShowAlertCommand(alert);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final CheckInFlowView view : views) {
      view.showAlert(alert);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void collapse() {
    CollapseCommand command = new CollapseCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final CheckInFlowView view : views) {
      view.collapse();
    }
    viewCommands.afterApply(command);
  }

  public class SetTitleCommand extends ViewCommand {
    public final String title;

    SetTitleCommand(String title) {
      // The "setTitle" tag is how AddToEndSingleStrategy finds and replaces an earlier command of
      // the same kind; two commands sharing a tag would replace each other.
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    public void call(CheckInFlowView view) {
      view.setTitle(title);
    }

    @Override
    public void apply(MvpView view) {
      // The queue calls apply on replay; the cast assumes only CheckInFlowView instances attach to
      // this state.
      call((CheckInFlowView) view);
    }
  }

  public class DismissCommand extends ViewCommand {
    DismissCommand() {
      super("dismiss", OneExecutionStateStrategy.class);
    }

    public void call(CheckInFlowView view) {
      view.dismiss();
    }

    @Override
    public void apply(MvpView view) {
      call((CheckInFlowView) view);
    }
  }

  public class OpenChatCommand extends ViewCommand {
    OpenChatCommand() {
      super("openChat", OneExecutionStateStrategy.class);
    }

    public void call(CheckInFlowView view) {
      view.openChat();
    }

    @Override
    public void apply(MvpView view) {
      call((CheckInFlowView) view);
    }
  }

  public class SetStepTitleCommand extends ViewCommand {
    public final String stepTitle;

    SetStepTitleCommand(String stepTitle) {
      super("setStepTitle", AddToEndSingleStrategy.class);
      this.stepTitle = stepTitle;
    }

    public void call(CheckInFlowView view) {
      view.setStepTitle(stepTitle);
    }

    @Override
    public void apply(MvpView view) {
      call((CheckInFlowView) view);
    }
  }

  public class ShowAlertCommand extends ViewCommand {
    /**
     * The alert is held until the command executes, so a queued alert keeps its AlertMessage alive
     * until a view attaches.
     */
    public final AlertMessage alert;

    ShowAlertCommand(AlertMessage alert) {
      super("showAlert", OneExecutionStateStrategy.class);
      this.alert = alert;
    }

    public void call(CheckInFlowView view) {
      view.showAlert(alert);
    }

    @Override
    public void apply(MvpView view) {
      call((CheckInFlowView) view);
    }
  }

  public class CollapseCommand extends ViewCommand {
    CollapseCommand() {
      super("collapse", OneExecutionStateStrategy.class);
    }

    public void call(CheckInFlowView view) {
      view.collapse();
    }

    @Override
    public void apply(MvpView view) {
      call((CheckInFlowView) view);
    }
  }
}
