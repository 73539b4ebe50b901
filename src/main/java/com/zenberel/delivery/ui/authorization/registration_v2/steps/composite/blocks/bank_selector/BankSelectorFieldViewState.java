/*
 * Moxy view state for BankSelectorFieldView that turns each setTag or setBankId call into a
 * command, queues it, and forwards it to every attached view. With AddToEndSingleStrategy the
 * queue keeps only the newest command of each kind, so a view attaching later receives the last
 * tag and the last bank id.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_selector;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BankSelectorFieldViewState extends MvpViewState implements BankSelectorFieldView {
  @Override
  public void setTag(String tag) {
    BankSelectorFieldViewState.SetTagCommand command = new BankSelectorFieldViewState.SetTagCommand(tag);
    this.viewCommands.beforeApply(command);
    // With no attached view the command is only queued, to be replayed when a view attaches.
    if(this.hasNotView()) {
      return;
    }

    // Every attached view gets the same value directly, in the iteration order of views.
    Iterator iterator = this.views.iterator();

    while(iterator.hasNext()) {
      BankSelectorFieldView view = (BankSelectorFieldView)iterator.next();
      view.setTag(tag);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void setBankId(int bankId) {
    BankSelectorFieldViewState.SetBankIdCommand command = new BankSelectorFieldViewState.SetBankIdCommand(bankId);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while(iterator.hasNext()) {
      BankSelectorFieldView view = (BankSelectorFieldView)iterator.next();
      view.setBankId(bankId);
    }

    this.viewCommands.afterApply(command);
  }

  public class SetBankIdCommand extends ViewCommand<BankSelectorFieldView> {
    /**
     * Stored as a primitive copy of the argument, so setBankId(3) replays as 3 to a view attaching
     * later.
     */
    public final int bankId;

    SetBankIdCommand(int bankId) {
      super("setBankId", AddToEndSingleStrategy.class);
      this.bankId = bankId;
    }

    public void invoke(BankSelectorFieldView viewfield) {
      viewfield.setBankId(this.bankId);
    }

    @Override
    public void apply(BankSelectorFieldView view) {
      invoke(view);
    }
  }

  public class SetTagCommand extends ViewCommand<BankSelectorFieldView> {
    public final String tag;

    SetTagCommand(String tag) {
      super("setTag", AddToEndSingleStrategy.class);
      this.tag = tag;
    }

    public void invoke(BankSelectorFieldView viewfield) {
      viewfield.setTag(this.tag);
    }

    @Override
    public void apply(BankSelectorFieldView view) {
      invoke(view);
    }
  }
}
