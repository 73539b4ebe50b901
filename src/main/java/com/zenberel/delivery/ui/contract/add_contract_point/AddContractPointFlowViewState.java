/*
 * Moxy view state for the add-contract-point flow. hideKeyboard is recorded as a one-shot command,
 * sent to every attached view and then removed from the queue.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AddContractPointFlowViewState extends MvpViewState<AddContractPointFlowView> implements AddContractPointFlowView {
  @Override
  public void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for (AddContractPointFlowView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  public class HideKeyboardCommand extends ViewCommand {
    HideKeyboardCommand() {
      // Under OneExecutionStateStrategy, if no view is attached the command waits and runs once on
      // the next attach.
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MvpView mvpView) {
      ((AddContractPointFlowView)mvpView).hideKeyboard();
    }
  }
}
