/*
 * Moxy view state for RegistrationV2EmploymentTypeView: each setTag or setItems call becomes a
 * command that is queued first and then sent to every attached view. Both commands use
 * AddToEndSingleStrategy, which drops the earlier command of the same kind, so after setItems(a)
 * then setItems(b) only b is replayed to a view that attaches later.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationV2EmploymentTypeViewState extends MvpViewState implements RegistrationV2EmploymentTypeView {
  @Override
  public void setTag(String tag) {
    RegistrationV2EmploymentTypeViewState.SetTagCommand command = new RegistrationV2EmploymentTypeViewState.SetTagCommand(tag);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator<RegistrationV2EmploymentTypeView> iterator = this.views.iterator();

    while(iterator.hasNext()) {
      RegistrationV2EmploymentTypeView view = iterator.next();
      view.setTag(tag);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void setItems(List items) {
    RegistrationV2EmploymentTypeViewState.SetItemsCommand command = new RegistrationV2EmploymentTypeViewState.SetItemsCommand(items);
    this.viewCommands.beforeApply(command);
    // No view attached: stop after queuing, leaving the command for replay.
    if(this.hasNotView()) {
      return;
    }

    Iterator<RegistrationV2EmploymentTypeView> iterator = this.views.iterator();

    while(iterator.hasNext()) {
      RegistrationV2EmploymentTypeView view = iterator.next();
      view.setItems(items);
    }

    this.viewCommands.afterApply(command);
  }

  public class SetItemsCommand extends ViewCommand<RegistrationV2EmploymentTypeView> {
    /**
     * Holds the caller's list reference as passed, so later changes the caller makes to that list
     * show up on replay.
     */
    public final List items;

    SetItemsCommand(List items) {
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    public void invoke(RegistrationV2EmploymentTypeView viewfield) {
      viewfield.setItems(this.items);
    }

    @Override
    public void apply(RegistrationV2EmploymentTypeView view) {
      invoke(view);
    }
  }

  public class SetTagCommand extends ViewCommand<RegistrationV2EmploymentTypeView> {
    public final String tag;

    SetTagCommand(String tag) {
      // The command name and strategy class decide how the queue treats repeated setTag calls.
      super("setTag", AddToEndSingleStrategy.class);
      this.tag = tag;
    }

    public void invoke(RegistrationV2EmploymentTypeView viewfield) {
      viewfield.setTag(this.tag);
    }

    @Override
    public void apply(RegistrationV2EmploymentTypeView view) {
      invoke(view);
    }
  }
}
