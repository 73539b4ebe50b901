/*
 * Sits between the district presenter and its views as a Moxy view state. Every DistrictView call
 * becomes a command object, is recorded in viewCommands, and is then forwarded to each attached
 * view. Moxy replays the recorded commands to a view when it attaches, and each command's strategy
 * decides what stays recorded: the four setters keep only their newest instance, while the failure
 * message is delivered once and then dropped. Every method follows the same order: record, return
 * if no view is attached, forward, then afterApply.
 */
package ru.mibetec.ui.district;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DistrictViewState extends MvpViewState<DistrictView> implements DistrictView {
  @Override
  public void showStaticStrings(String title, String confirmButtonText, String skipButtonText) {
    DistrictViewState.SetStaticStringsCommand SetStaticStringsCommand = new DistrictViewState.SetStaticStringsCommand(title, confirmButtonText, skipButtonText);
    // beforeApply runs before the view check, so the command is recorded even while no view is
    // attached. Otherwise a view attaching later would never receive these texts.
    this.viewCommands.beforeApply(SetStaticStringsCommand);

    // Returning here skips both delivery and afterApply. The recorded command is delivered when a
    // view next attaches.
    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      DistrictView view = (DistrictView) iterator.next();
      view.showStaticStrings(title, confirmButtonText, skipButtonText);
    }

    // afterApply lets the strategy adjust the queue after delivery. For AddToEndSingleStrategy it
    // leaves the command in place so it can be replayed.
    this.viewCommands.afterApply(SetStaticStringsCommand);
  }

  @Override
  public void showFailureMessage(String message) {
    DistrictViewState.ShowFailureMessageCommand ShowFailureMessageCommand = new DistrictViewState.ShowFailureMessageCommand(message);
    this.viewCommands.beforeApply(ShowFailureMessageCommand);

    // For the failure message this early return keeps the command queued, so it is shown once when
    // the next view attaches and then removed.
    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      DistrictView view = (DistrictView) iterator.next();
      view.showFailureMessage(message);
    }

    // OneExecutionStateStrategy removes the command at this point, so a view that attaches later
    // does not see the same failure message again.
    this.viewCommands.afterApply(ShowFailureMessageCommand);
  }

  @Override
  public void setControlsVisible(boolean isContolsVisible) {
    DistrictViewState.SetControlsVisibleCommand SetControlsVisibleCommand = new DistrictViewState.SetControlsVisibleCommand(isContolsVisible);
    this.viewCommands.beforeApply(SetControlsVisibleCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      DistrictView view = (DistrictView) iterator.next();
      view.setControlsVisible(isContolsVisible);
    }

    this.viewCommands.afterApply(SetControlsVisibleCommand);
  }

  @Override
  public void setConfirmationEnabled(boolean isConfirmationEnabled) {
    DistrictViewState.SetConfirmationEnabledCommand SetConfirmationEnabledCommand = new DistrictViewState.SetConfirmationEnabledCommand(isConfirmationEnabled);
    this.viewCommands.beforeApply(SetConfirmationEnabledCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      DistrictView view = (DistrictView) iterator.next();
      view.setConfirmationEnabled(isConfirmationEnabled);
    }

    this.viewCommands.afterApply(SetConfirmationEnabledCommand);
  }

  @Override
  public void setContentItems(List items) {
    DistrictViewState.SetContentItemsCommand SetContentItemsCommand = new DistrictViewState.SetContentItemsCommand(items);
    // The command holds the same list reference that each view receives below. Replay therefore
    // passes that list object again, not a snapshot.
    this.viewCommands.beforeApply(SetContentItemsCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      DistrictView view = (DistrictView) iterator.next();
      view.setContentItems(items);
    }

    this.viewCommands.afterApply(SetContentItemsCommand);
  }

  /**
   * AddToEndSingleStrategy: a newer command of this class replaces the older one, so a reattached
   * view gets only the latest title and button texts.
   */
  public class SetStaticStringsCommand extends ViewCommand {
    public final String title;
    public final String confirmButtonText;
    public final String skipButtonText;

    SetStaticStringsCommand(String title, String confirmButtonText, String skipButtonText) {
      super("setStaticStrings", AddToEndSingleStrategy.class);
      this.title = title;
      this.confirmButtonText = confirmButtonText;
      this.skipButtonText = skipButtonText;
    }

    public void call(DistrictView mvpView) {
      mvpView.showStaticStrings(this.title, this.confirmButtonText, this.skipButtonText);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((DistrictView) mvpView);
    }
  }

  /**
   * Calling setContentItems with list A and then list B leaves only B recorded, so a reattached
   * view is given B alone.
   */
  public class SetContentItemsCommand extends ViewCommand {
    public final List items;

    SetContentItemsCommand(List items) {
      super("setContentItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    public void call(DistrictView mvpView) {
      mvpView.setContentItems(this.items);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((DistrictView) mvpView);
    }
  }

  /**
   * Calling setControlsVisible(true) and then setControlsVisible(false) leaves only the false
   * command recorded, so a view attaching afterwards receives false.
   */
  public class SetControlsVisibleCommand extends ViewCommand {
    public final boolean isContolsVisible;

    SetControlsVisibleCommand(boolean isContolsVisible) {
      super("setControlsVisible", AddToEndSingleStrategy.class);
      this.isContolsVisible = isContolsVisible;
    }

    public void call(DistrictView mvpView) {
      mvpView.setControlsVisible(this.isContolsVisible);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((DistrictView) mvpView);
    }
  }

  /**
   * Only the newest flag survives here too: false while detached, then true, means the next
   * attached view gets just true.
   */
  public class SetConfirmationEnabledCommand extends ViewCommand {
    public final boolean isConfirmationEnabled;

    SetConfirmationEnabledCommand(boolean isConfirmationEnabled) {
      super("setConfirmationEnabled", AddToEndSingleStrategy.class);
      this.isConfirmationEnabled = isConfirmationEnabled;
    }

    public void call(DistrictView mvpView) {
      mvpView.setConfirmationEnabled(this.isConfirmationEnabled);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((DistrictView) mvpView);
    }
  }

  /**
   * Unlike the other commands here it uses OneExecutionStateStrategy, so a message already shown
   * is not replayed to a recreated view.
   */
  public class ShowFailureMessageCommand extends ViewCommand {
    public final String message;

    ShowFailureMessageCommand(String message) {
      super("showFailureMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void call(DistrictView mvpView) {
      mvpView.showFailureMessage(this.message);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((DistrictView) mvpView);
    }
  }
}
