/*
 * Moxy view state for the edit-sections root, built the same way as the other view states. Each
 * view call becomes a command that is queued through viewCommands before the attached views are
 * checked, is forwarded to each attached view, and is then passed to afterApply. Action enablement
 * and full-screen progress use AddToEndSingleStrategy, so a view that attaches later gets only
 * their latest values; alerts and keyboard hiding run once.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertMessage;

public class EditSectionsRootViewState extends MvpViewState implements EditSectionsRootView {
  @Override
  public void setActionEnabled(boolean enabled) {
    EditSectionsRootViewState.SetActionEnabledCommand setActionEnabledCommand = new EditSectionsRootViewState.SetActionEnabledCommand(enabled);
    // Queued before the view check, so a call made while no view is attached is not lost.
    viewCommands.beforeApply(setActionEnabledCommand);
    // Returning here skips afterApply, so a one-execution command stays pending until a view
    // attaches.
    if (hasNotView()) {
      return;
    }

    // Each attached view is cast to EditSectionsRootView, so a view of another type fails here
    // with ClassCastException.
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      EditSectionsRootView view = (EditSectionsRootView) iterator.next();
      view.setActionEnabled(enabled);
    }
    viewCommands.afterApply(setActionEnabledCommand);
  }

  @Override
  public void showAlertMessage(AlertMessage alert) {
    EditSectionsRootViewState.ShowAlertMessageCommand showAlertMessageCommand = new EditSectionsRootViewState.ShowAlertMessageCommand(alert);
    viewCommands.beforeApply(showAlertMessageCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      EditSectionsRootView view = (EditSectionsRootView) iterator.next();
      view.showAlertMessage(alert);
    }
    viewCommands.afterApply(showAlertMessageCommand);
  }

  @Override
  public void setFullScreenProgressVisible(boolean visible) {
    EditSectionsRootViewState.SetFullScreenProgressVisibleCommand setFullScreenProgressVisibleCommand = new EditSectionsRootViewState.SetFullScreenProgressVisibleCommand(visible);
    viewCommands.beforeApply(setFullScreenProgressVisibleCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      EditSectionsRootView view = (EditSectionsRootView) iterator.next();
      view.setFullScreenProgressVisible(visible);
    }
    viewCommands.afterApply(setFullScreenProgressVisibleCommand);
  }

  @Override
  public void hideKeyBoard() {
    EditSectionsRootViewState.HideKeyBoardCommand hideKeyBoardCommand = new EditSectionsRootViewState.HideKeyBoardCommand();
    viewCommands.beforeApply(hideKeyBoardCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      EditSectionsRootView view = (EditSectionsRootView) iterator.next();
      view.hideKeyBoard();
    }
    viewCommands.afterApply(hideKeyBoardCommand);
  }

  /**
   * With enabled true and then false, only the false command stays queued, so a view attached
   * again sees the action disabled.
   */
  public class SetActionEnabledCommand extends ViewCommand {
    public final boolean enabled;

    SetActionEnabledCommand(boolean enabled) {
      super("setActionEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    public void callView(EditSectionsRootView view) {
      view.setActionEnabled(enabled);
    }

    @Override
    public void apply(MvpView view) {
      callView((EditSectionsRootView) view);
    }
  }

  /**
   * The command keeps a reference to the AlertMessage until it has run once; the alert is not
   * shown again when a view attaches again.
   */
  public class ShowAlertMessageCommand extends ViewCommand {
    public final AlertMessage alert;

    ShowAlertMessageCommand(AlertMessage alert) {
      super("showAlertMessage", OneExecutionStateStrategy.class);
      this.alert = alert;
    }

    public void callView(EditSectionsRootView view) {
      view.showAlertMessage(alert);
    }

    @Override
    public void apply(MvpView view) {
      callView((EditSectionsRootView) view);
    }
  }

  /**
   * Commands are kept per type, so this one is queued separately from SetActionEnabledCommand and
   * an attach replays the latest value of both.
   */
  public class SetFullScreenProgressVisibleCommand extends ViewCommand {
    public final boolean visible;

    SetFullScreenProgressVisibleCommand(boolean visible) {
      super("setFullScreenProgressVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void callView(EditSectionsRootView view) {
      view.setFullScreenProgressVisible(visible);
    }

    @Override
    public void apply(MvpView view) {
      callView((EditSectionsRootView) view);
    }
  }

  /**
   * One-execution: the keyboard is not hidden again when a view is attached again.
   */
  public class HideKeyBoardCommand extends ViewCommand {
    HideKeyBoardCommand() {
      super("hideKeyBoard", OneExecutionStateStrategy.class);
    }

    public void callView(EditSectionsRootView view) {
      view.hideKeyBoard();
    }

    @Override
    public void apply(MvpView view) {
      callView((EditSectionsRootView) view);
    }
  }
}
