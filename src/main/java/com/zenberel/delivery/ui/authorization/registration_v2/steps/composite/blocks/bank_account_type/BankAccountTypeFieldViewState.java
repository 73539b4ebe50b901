/*
 * Records and forwards calls to BankAccountTypeFieldView through Moxy's view state, so a presenter
 * can call it whether or not a view is attached. Each call is wrapped in a command, queued
 * according to the command's strategy, then passed to every currently attached view. Both commands
 * use AddToEndSingleStrategy, so the queue keeps only the latest setTag and the latest setItems
 * for replay to a view that attaches later.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BankAccountTypeFieldViewState extends MvpViewState implements BankAccountTypeFieldView {
  @Override
  public void setTag(String tag) {
    BankAccountTypeFieldViewState.SetTagCommand command = new BankAccountTypeFieldViewState.SetTagCommand(tag);
    // The command is queued before the view check, so the tag is kept for replay even when no view
    // is attached yet.
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator<BankAccountTypeFieldView> iterator = this.views.iterator();

    while(iterator.hasNext()) {
      BankAccountTypeFieldView view = iterator.next();
      view.setTag(tag);
    }

    // Runs the strategy's post-delivery step; the early return above skips it when no view is
    // attached.
    this.viewCommands.afterApply(command);
  }

  @Override
  public void setItems(List items) {
    BankAccountTypeFieldViewState.SetItemsCommand command = new BankAccountTypeFieldViewState.SetItemsCommand(items);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator<BankAccountTypeFieldView> iterator = this.views.iterator();

    while(iterator.hasNext()) {
      BankAccountTypeFieldView view = iterator.next();
      view.setItems(items);
    }

    this.viewCommands.afterApply(command);
  }

  public class SetItemsCommand extends ViewCommand<BankAccountTypeFieldView> {
    public final List items;

    SetItemsCommand(List items) {
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    public void invoke(BankAccountTypeFieldView viewfield) {
      viewfield.setItems(this.items);
    }

    @Override
    public void apply(BankAccountTypeFieldView view) {
      invoke(view);
    }
  }

  public class SetTagCommand extends ViewCommand<BankAccountTypeFieldView> {
    public final String tag;

    SetTagCommand(String tag) {
      super("setTag", AddToEndSingleStrategy.class);
      this.tag = tag;
    }

    public void invoke(BankAccountTypeFieldView viewfield) {
      viewfield.setTag(this.tag);
    }

    @Override
    public void apply(BankAccountTypeFieldView view) {
      invoke(view);
    }
  }
}
