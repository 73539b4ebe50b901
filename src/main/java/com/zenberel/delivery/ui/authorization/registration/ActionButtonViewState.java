/*
 * Moxy view state for ActionButtonView. Each of the five calls becomes a command that is recorded
 * in viewCommands, forwarded to every attached view, and then passed to afterApply. Button
 * visibility and title commands persist and are replayed to a view that attaches later. Opening
 * the rules screen and the next-step click run once and are then dropped.
 */
package com.zenberel.delivery.ui.authorization.registration;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ActionButtonViewState extends MvpViewState<ActionButtonView> implements ActionButtonView
{
  @Override
  public void showActionButton()
  {
    ViewCommand<ActionButtonView> showActionButtonCommand = new ShowActionButtonCommand();
    viewCommands.beforeApply(showActionButtonCommand);
    // Without an attached view the command remains queued, and the loop and afterApply are
    // skipped.
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      ActionButtonView view = (ActionButtonView)iterator.next();
      view.showActionButton();
    }

    viewCommands.afterApply(showActionButtonCommand);
  }

  @Override
  public void onNextStepClicked()
  {
    // A one-execution command. If no view is attached it waits in the queue and is delivered to
    // the next view exactly once, so the click is neither lost nor repeated.
    ViewCommand<ActionButtonView> onNextStepClickedCommand = new OnNextStepClickedCommand();
    viewCommands.beforeApply(onNextStepClickedCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      ActionButtonView view = (ActionButtonView)iterator.next();
      view.onNextStepClicked();
    }

    viewCommands.afterApply(onNextStepClickedCommand);
  }

  @Override
  public void hideActionButton()
  {
    // Hide and show are different command classes. Calling showActionButton and then
    // hideActionButton while detached queues both, and replay runs them in that order, leaving the
    // button hidden.
    ViewCommand<ActionButtonView> hideActionButtonCommand = new HideActionButtonCommand();
    viewCommands.beforeApply(hideActionButtonCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      ActionButtonView view = (ActionButtonView)iterator.next();
      view.hideActionButton();
    }

    viewCommands.afterApply(hideActionButtonCommand);
  }

  @Override
  public void openRulesScreen(String link)
  {
    // The link is captured in the command, so a queued call opens the screen with the link given
    // at call time.
    ViewCommand<ActionButtonView> openRulesScreenCommand = new OpenRulesScreenCommand(link);
    viewCommands.beforeApply(openRulesScreenCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      ActionButtonView view = (ActionButtonView)iterator.next();
      view.openRulesScreen(link);
    }

    viewCommands.afterApply(openRulesScreenCommand);
  }

  @Override
  public void setActionButtonTitle(String title)
  {
    ViewCommand<ActionButtonView> setActionButtonTitleCommand = new SetActionButtonTitleCommand(title);
    viewCommands.beforeApply(setActionButtonTitleCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      ActionButtonView view = (ActionButtonView)iterator.next();
      view.setActionButtonTitle(title);
    }

    viewCommands.afterApply(setActionButtonTitleCommand);
  }

  public class HideActionButtonCommand extends ViewCommand<ActionButtonView>
  {
    HideActionButtonCommand()
    {
      super("hideActionButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ActionButtonView mvpView)
    {
      mvpView.hideActionButton();
    }
  }

  public class OpenRulesScreenCommand extends ViewCommand<ActionButtonView>
  {
    public final String link;

    OpenRulesScreenCommand(String link)
    {
      // OneExecutionStateStrategy removes this command in afterApply, so reattaching does not open
      // the rules screen again.
      super("openRulesScreen", OneExecutionStateStrategy.class);
      this.link = link;
    }

    @Override
    public void apply(ActionButtonView mvpView)
    {
      mvpView.openRulesScreen(link);
    }
  }

  public class ShowActionButtonCommand extends ViewCommand<ActionButtonView>
  {
    ShowActionButtonCommand()
    {
      super("showActionButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ActionButtonView mvpView)
    {
      mvpView.showActionButton();
    }
  }

  public class OnNextStepClickedCommand extends ViewCommand<ActionButtonView>
  {
    OnNextStepClickedCommand()
    {
      super("onNextStepClicked", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ActionButtonView mvpView)
    {
      mvpView.onNextStepClicked();
    }
  }

  public class SetActionButtonTitleCommand extends ViewCommand<ActionButtonView>
  {
    public final String title;

    SetActionButtonTitleCommand(String title)
    {
      // A newer title replaces any queued older one, so replay sets only the last title.
      super("setActionButtonTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(ActionButtonView mvpView)
    {
      mvpView.setActionButtonTitle(title);
    }
  }
}
