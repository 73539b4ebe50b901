/*
 * Moxy view state that sits between a presenter and the NumberView instances it drives. Every
 * NumberView call is wrapped in a command object and recorded in viewCommands according to the
 * command's strategy. The call is then forwarded to each attached view, if any, and reported back
 * through afterApply. Commands kept in viewCommands are what Moxy replays onto a view that
 * attaches later, so a recreated screen gets its texts and flags back without the presenter
 * repeating them. All eleven methods follow these same steps and differ only in the command class
 * they build.
 */
package com.zenberel.delivery.ui.authorization.number;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import verification.SendCodeResult;

/**
 * Implements NumberView itself, so a presenter calls it exactly as it would call a view.
 */
public class NumberViewState extends MvpViewState<NumberView> implements NumberView
{
  @Override
  public void setEulaText(String eulaText)
  {
    // The command captures the argument at call time, and a later replay passes that same
    // reference.
    ViewCommand<NumberView> setEulaTextCommand = new SetEulaTextCommand(eulaText);
    // Recording happens before the view check, so the call is kept even when no view is attached.
    // Under AddToEndSingleStrategy this also drops any earlier queued command of the same class.
    viewCommands.beforeApply(setEulaTextCommand);
    // With no view attached the method stops here and leaves the command queued for the next
    // attach; afterApply is then not called for it.
    if (hasNotView()) {
      return;
    }
    // Each attached view receives the call directly; the command object itself is not applied
    // here.
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.setEulaText(eulaText);
    }

    // For AddToEndSingleStrategy this does nothing, so the command stays stored for replay. For
    // one-execution commands this is where they are removed.
    viewCommands.afterApply(setEulaTextCommand);
  }

  @Override
  public void setMarketingSettingsVisible(boolean visible)
  {
    ViewCommand<NumberView> setMarketingSettingsVisibleCommand = new SetMarketingSettingsVisibleCommand(visible);
    viewCommands.beforeApply(setMarketingSettingsVisibleCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.setMarketingSettingsVisible(visible);
    }

    viewCommands.afterApply(setMarketingSettingsVisibleCommand);
  }

  @Override
  public void hideRequestVerificationFailure()
  {
    ViewCommand<NumberView> hideRequestVerificationFailureCommand = new HideRequestVerificationFailureCommand();
    viewCommands.beforeApply(hideRequestVerificationFailureCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.hideRequestVerificationFailure();
    }

    viewCommands.afterApply(hideRequestVerificationFailureCommand);
  }

  @Override
  public void showNextStepProgress()
  {
    ViewCommand<NumberView> showNextStepProgressCommand = new ShowNextStepProgressCommand();
    // Show and hide progress are different command classes, so both stay queued. Calling
    // showNextStepProgress and then hideNextStepProgress while detached replays show and then hide
    // on attach, which leaves the progress hidden.
    viewCommands.beforeApply(showNextStepProgressCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.showNextStepProgress();
    }

    viewCommands.afterApply(showNextStepProgressCommand);
  }

  @Override
  public void setBackNavigationEnabled(boolean isBackNavigationEnabled)
  {
    ViewCommand<NumberView> setBackNavigationEnabledCommand = new SetBackNavigationEnabledCommand(isBackNavigationEnabled);
    viewCommands.beforeApply(setBackNavigationEnabledCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.setBackNavigationEnabled(isBackNavigationEnabled);
    }

    viewCommands.afterApply(setBackNavigationEnabledCommand);
  }

  @Override
  public void setNextStepEnabled(boolean isEnabled)
  {
    // Repeated calls collapse. setNextStepEnabled(true) followed by setNextStepEnabled(false)
    // while detached leaves only the false command, so an attaching view receives a single call
    // with false.
    ViewCommand<NumberView> setNextStepEnabledCommand = new SetNextStepEnabledCommand(isEnabled);
    viewCommands.beforeApply(setNextStepEnabledCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.setNextStepEnabled(isEnabled);
    }

    viewCommands.afterApply(setNextStepEnabledCommand);
  }

  @Override
  public void showExplanationDialog(String phoneNumber, String countryName, String explanation, SendCodeResult.Success showSuccess)
  {
    // Uses OneExecutionStateStrategy: the dialog is queued if no view is attached, shown once, and
    // then dropped. Unlike the setters, it is not replayed on later attaches.
    ViewCommand<NumberView> showExplanationDialogCommand = new ShowExplanationDialogCommand(phoneNumber, countryName, explanation, showSuccess);
    viewCommands.beforeApply(showExplanationDialogCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.showExplanationDialog(phoneNumber, countryName, explanation, showSuccess);
    }

    viewCommands.afterApply(showExplanationDialogCommand);
  }

  @Override
  public void showRequestVerificationFailure(String failureMessage)
  {
    ViewCommand<NumberView> showRequestVerificationFailureCommand = new ShowRequestVerificationFailureCommand(failureMessage);
    // The failure message is kept for replay until a newer ShowRequestVerificationFailureCommand
    // replaces it. A later hide call is a separate command queued after it, so replay order
    // decides what the view ends up showing.
    viewCommands.beforeApply(showRequestVerificationFailureCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.showRequestVerificationFailure(failureMessage);
    }

    viewCommands.afterApply(showRequestVerificationFailureCommand);
  }

  @Override
  public void hideNextStepProgress()
  {
    ViewCommand<NumberView> hideNextStepProgressCommand = new HideNextStepProgressCommand();
    viewCommands.beforeApply(hideNextStepProgressCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.hideNextStepProgress();
    }

    viewCommands.afterApply(hideNextStepProgressCommand);
  }

  @Override
  public void setMarketingSettingsText(String text)
  {
    ViewCommand<NumberView> setMarketingSettingsTextCommand = new SetMarketingSettingsTextCommand(text);
    viewCommands.beforeApply(setMarketingSettingsTextCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.setMarketingSettingsText(text);
    }

    viewCommands.afterApply(setMarketingSettingsTextCommand);
  }

  @Override
  public void setPhoneNumber(String phoneNumber)
  {
    ViewCommand<NumberView> setPhoneNumberCommand = new SetPhoneNumberCommand(phoneNumber);
    viewCommands.beforeApply(setPhoneNumberCommand);
    if (hasNotView()) {
      return;
    }
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      NumberView view = (NumberView)iterator.next();
      view.setPhoneNumber(phoneNumber);
    }

    viewCommands.afterApply(setPhoneNumberCommand);
  }

  /**
   * Holds all four dialog arguments as public final fields, so apply can repeat the call exactly
   * as the presenter made it.
   */
  public class ShowExplanationDialogCommand extends ViewCommand<NumberView>
  {
    public final String phoneNumber;
    public final String countryName;
    public final String explanation;
    public final SendCodeResult.Success showSuccess;

    ShowExplanationDialogCommand(String phoneNumber, String countryName, String explanation, SendCodeResult.Success showSuccess)
    {
      // The string passed to super is the command tag. OneExecutionStateStrategy makes this the
      // only command in this class that is removed after it runs.
      super("showExplanationDialog", OneExecutionStateStrategy.class);
      this.phoneNumber = phoneNumber;
      this.countryName = countryName;
      this.explanation = explanation;
      this.showSuccess = showSuccess;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.showExplanationDialog(phoneNumber, countryName, explanation, showSuccess);
    }
  }

  public class SetBackNavigationEnabledCommand extends ViewCommand<NumberView>
  {
    public final boolean isBackNavigationEnabled;

    SetBackNavigationEnabledCommand(boolean isBackNavigationEnabled)
    {
      // Stores a primitive, so the replayed value cannot change after the call.
      super("setBackNavigationEnabled", AddToEndSingleStrategy.class);
      this.isBackNavigationEnabled = isBackNavigationEnabled;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.setBackNavigationEnabled(isBackNavigationEnabled);
    }
  }

  public class HideRequestVerificationFailureCommand extends ViewCommand<NumberView>
  {
    HideRequestVerificationFailureCommand()
    {
      // Carries no data; its presence in the queue is enough to tell a replaying view to hide the
      // failure.
      super("hideRequestVerificationFailure", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.hideRequestVerificationFailure();
    }
  }

  public class ShowRequestVerificationFailureCommand extends ViewCommand<NumberView>
  {
    public final String failureMessage;

    ShowRequestVerificationFailureCommand(String failureMessage)
    {
      super("showRequestVerificationFailure", AddToEndSingleStrategy.class);
      this.failureMessage = failureMessage;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.showRequestVerificationFailure(failureMessage);
    }
  }

  public class HideNextStepProgressCommand extends ViewCommand<NumberView>
  {
    HideNextStepProgressCommand()
    {
      // Queued after any earlier ShowNextStepProgressCommand rather than replacing it, because the
      // single strategy only drops commands of this same class.
      super("hideNextStepProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.hideNextStepProgress();
    }
  }

  public class SetNextStepEnabledCommand extends ViewCommand<NumberView>
  {
    public final boolean isEnabled;

    SetNextStepEnabledCommand(boolean isEnabled)
    {
      super("setNextStepEnabled", AddToEndSingleStrategy.class);
      this.isEnabled = isEnabled;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.setNextStepEnabled(isEnabled);
    }
  }

  public class ShowNextStepProgressCommand extends ViewCommand<NumberView>
  {
    ShowNextStepProgressCommand()
    {
      super("showNextStepProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.showNextStepProgress();
    }
  }

  public class SetPhoneNumberCommand extends ViewCommand<NumberView>
  {
    public final String phoneNumber;

    SetPhoneNumberCommand(String phoneNumber)
    {
      // A newer phone number replaces the older queued one, so only the latest value is replayed.
      super("setPhoneNumber", AddToEndSingleStrategy.class);
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.setPhoneNumber(phoneNumber);
    }
  }

  public class SetEulaTextCommand extends ViewCommand<NumberView>
  {
    public final String eulaText;

    SetEulaTextCommand(String eulaText)
    {
      super("setEulaText", AddToEndSingleStrategy.class);
      this.eulaText = eulaText;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.setEulaText(eulaText);
    }
  }

  public class SetMarketingSettingsVisibleCommand extends ViewCommand<NumberView>
  {
    public final boolean visible;

    SetMarketingSettingsVisibleCommand(boolean visible)
    {
      // Visibility and text of the marketing settings are separate command classes, so each keeps
      // its own latest value in the queue.
      super("setMarketingSettingsVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      mvpView.setMarketingSettingsVisible(visible);
    }
  }

  public class SetMarketingSettingsTextCommand extends ViewCommand<NumberView>
  {
    public final String text;

    SetMarketingSettingsTextCommand(String text)
    {
      super("setMarketingSettingsText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(NumberView mvpView)
    {
      // Moxy calls apply during replay. It must make the same view call as
      // setMarketingSettingsText so that the live and replayed paths agree.
      mvpView.setMarketingSettingsText(text);
    }
  }
}
