/*
 * Moxy view state for the delayed check-in screen. It implements DelayedCheckInView by turning
 * each call into a ViewCommand, recording it in viewCommands, forwarding it to every attached view
 * and then telling the queue it ran. Commands recorded while no view is attached are kept and
 * replayed through their apply methods when a view attaches. Every method keeps the same order:
 * beforeApply, then the hasNotView check, then the loop, then afterApply. The strategy given in
 * each command's constructor decides what stays queued: progress, title, phone, guide and enabled
 * flags keep only their latest value, while dialogs, the share prompt and SMS failures run once.
 */
package com.zenberel.delivery.ui.checkin.delayed;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DelayedCheckInViewState extends MvpViewState<DelayedCheckInView> implements DelayedCheckInView {
  @Override
  public void setProgressVisibility(boolean visible) {
    SetProgressVisibilityCommand setProgressVisibilityCommand = new SetProgressVisibilityCommand(visible);
    // Recording comes before the view check so a call made while detached is not lost. For
    // example, setProgressVisibility(true) followed by setProgressVisibility(false) with no view
    // attached leaves only the false command, because AddToEndSingleStrategy drops the earlier
    // command of the same class.
    viewCommands.beforeApply(setProgressVisibilityCommand);

    // With no view there is nothing to call. afterApply is skipped too, so a one-shot command
    // stays queued until a view attaches.
    if (hasNotView()) {
      return;
    }

    // More than one view may be attached; each one is called directly here rather than through the
    // command's apply.
    for (DelayedCheckInView view : views) {
      view.setProgressVisibility(visible);
    }

    // Under OneExecutionStateStrategy this removes the command so it is not replayed on the next
    // attach; under AddToEndSingleStrategy the queue is left as it is.
    viewCommands.afterApply(setProgressVisibilityCommand);
  }

  @Override
  public void setLinkSharingEnabled(boolean enabled) {
    SetLinkSharingEnabledCommand setLinkSharingEnabledCommand = new SetLinkSharingEnabledCommand(enabled);
    viewCommands.beforeApply(setLinkSharingEnabledCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.setLinkSharingEnabled(enabled);
    }

    viewCommands.afterApply(setLinkSharingEnabledCommand);
  }

  @Override
  public void showShareViaSmsTimeoutMessage(String message) {
    // The timeout message keeps only its latest text, so a re-attached view shows the most recent
    // one.
    ShowShareViaSmsTimeoutMessageCommand showShareViaSmsTimeoutMessageCommand = new ShowShareViaSmsTimeoutMessageCommand(message);
    viewCommands.beforeApply(showShareViaSmsTimeoutMessageCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.showShareViaSmsTimeoutMessage(message);
    }

    viewCommands.afterApply(showShareViaSmsTimeoutMessageCommand);
  }

  @Override
  public void showQrCodeFromLink(String linkUrl) {
    // The link is stored in the command's field named message and passed unchanged on replay.
    ShowQrCodeFromLinkCommand showQrCodeFromLinkCommand = new ShowQrCodeFromLinkCommand(linkUrl);
    viewCommands.beforeApply(showQrCodeFromLinkCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.showQrCodeFromLink(linkUrl);
    }

    viewCommands.afterApply(showQrCodeFromLinkCommand);
  }

  @Override
  public void showFailureDialog(String message) {
    ShowFailureDialogCommand showFailureDialogCommand = new ShowFailureDialogCommand(message);
    // If this is called while detached, the failure dialog appears once on the next attach and is
    // then removed from the queue.
    viewCommands.beforeApply(showFailureDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.showFailureDialog(message);
    }

    viewCommands.afterApply(showFailureDialogCommand);
  }

  @Override
  public void showShareViaApp(String linkUrl) {
    ShowShareViaAppCommand showShareViaAppCommand = new ShowShareViaAppCommand(linkUrl);
    // One-shot, so the share prompt opens once and is not reopened when a view re-attaches.
    viewCommands.beforeApply(showShareViaAppCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.showShareViaApp(linkUrl);
    }

    viewCommands.afterApply(showShareViaAppCommand);
  }

  @Override
  public void setClientPhone(String clientPhone) {
    SetClientPhoneCommand setClientPhoneCommand = new SetClientPhoneCommand(clientPhone);
    // Replaces any earlier queued phone, so only the newest number is replayed.
    viewCommands.beforeApply(setClientPhoneCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.setClientPhone(clientPhone);
    }

    viewCommands.afterApply(setClientPhoneCommand);
  }

  @Override
  public void setScreenTitle(String title) {
    SetScreenTitleCommand setScreenTitleCommand = new SetScreenTitleCommand(title);
    viewCommands.beforeApply(setScreenTitleCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.setScreenTitle(title);
    }

    viewCommands.afterApply(setScreenTitleCommand);
  }

  @Override
  public void setGuideBody(String message) {
    SetGuideBodyCommand setGuideBodyCommand = new SetGuideBodyCommand(message);
    viewCommands.beforeApply(setGuideBodyCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.setGuideBody(message);
    }

    viewCommands.afterApply(setGuideBodyCommand);
  }

  @Override
  public void showShareViaSmsFailure(String message) {
    ShowShareViaSmsFailureCommand showShareViaSmsFailureCommand = new ShowShareViaSmsFailureCommand(message);
    // An SMS failure is shown once and then removed, unlike the timeout message, which stays
    // queued.
    viewCommands.beforeApply(showShareViaSmsFailureCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.showShareViaSmsFailure(message);
    }

    viewCommands.afterApply(showShareViaSmsFailureCommand);
  }

  @Override
  public void showSuccessDialog(String message) {
    ShowSuccessDialogCommand showSuccessDialogCommand = new ShowSuccessDialogCommand(message);
    // Like the failure dialog, the success dialog is consumed after its first run on a view.
    viewCommands.beforeApply(showSuccessDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.showSuccessDialog(message);
    }

    viewCommands.afterApply(showSuccessDialogCommand);
  }

  @Override
  public void setQrCodeEnabled(boolean enabled) {
    SetQrCodeEnabledCommand setQrCodeEnabledCommand = new SetQrCodeEnabledCommand(enabled);
    viewCommands.beforeApply(setQrCodeEnabledCommand);

    if (hasNotView()) {
      return;
    }

    for (DelayedCheckInView view : views) {
      view.setQrCodeEnabled(enabled);
    }

    viewCommands.afterApply(setQrCodeEnabledCommand);
  }

  /**
   * Each nested command stores the call's argument so it can be replayed later. apply casts the
   * generic MvpView back to DelayedCheckInView, which holds because this state only serves that
   * view type.
   */
  public class SetProgressVisibilityCommand extends ViewCommand {
    public final boolean visible;

    SetProgressVisibilityCommand(boolean visible) {
      // The string is the command tag. AddToEndSingleStrategy replaces any earlier queued command
      // of this class, so only the latest visibility is replayed.
      super("setProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    /**
     * Moxy calls this when it replays the queue onto a newly attached view.
     */
    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).setProgressVisibility(visible);
    }
  }

  public class SetLinkSharingEnabledCommand extends ViewCommand {
    public final boolean enabled;

    SetLinkSharingEnabledCommand(boolean enabled) {
      super("setLinkSharingEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).setLinkSharingEnabled(enabled);
    }
  }

  public class ShowShareViaSmsTimeoutMessageCommand extends ViewCommand {
    public final String message;

    ShowShareViaSmsTimeoutMessageCommand(String message) {
      super("showShareViaSmsTimeoutMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).showShareViaSmsTimeoutMessage(message);
    }
  }

  public class ShowQrCodeFromLinkCommand extends ViewCommand {
    public final String message;

    ShowQrCodeFromLinkCommand(String message) {
      super("showQrCodeFromLink", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).showQrCodeFromLink(message);
    }
  }

  public class ShowFailureDialogCommand extends ViewCommand {
    public final String message;

    ShowFailureDialogCommand(String message) {
      // OneExecutionStateStrategy keeps the command queued until it runs on a view once and then
      // removes it, so a later re-attach does not show the dialog again.
      super("showFailureDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).showFailureDialog(message);
    }
  }

  public class ShowShareViaAppCommand extends ViewCommand {
    public final String message;

    ShowShareViaAppCommand(String message) {
      super("showShareViaApp", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).showShareViaApp(message);
    }
  }

  public class SetClientPhoneCommand extends ViewCommand {
    public final String message;

    SetClientPhoneCommand(String message) {
      super("setClientPhone", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).setClientPhone(message);
    }
  }

  public class SetScreenTitleCommand extends ViewCommand {
    public final String title;

    SetScreenTitleCommand(String title) {
      super("setScreenTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).setScreenTitle(title);
    }
  }

  public class SetGuideBodyCommand extends ViewCommand {
    public final String message;

    SetGuideBodyCommand(String message) {
      super("setGuideBody", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).setGuideBody(message);
    }
  }

  public class ShowShareViaSmsFailureCommand extends ViewCommand {
    public final String message;

    ShowShareViaSmsFailureCommand(String message) {
      // One-shot like the dialogs, so the failure text is not replayed after it has been shown.
      super("showShareViaSmsFailure", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).showShareViaSmsFailure(message);
    }
  }

  public class ShowSuccessDialogCommand extends ViewCommand {
    public final String message;

    ShowSuccessDialogCommand(String message) {
      super("showSuccessDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).showSuccessDialog(message);
    }
  }

  public class SetQrCodeEnabledCommand extends ViewCommand {
    public final boolean enabled;

    SetQrCodeEnabledCommand(boolean enabled) {
      // Only the latest enabled flag survives in the queue, so a re-attached view gets the current
      // QR state.
      super("setQrCodeEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(MvpView mvpView) {
      ((DelayedCheckInView)mvpView).setQrCodeEnabled(enabled);
    }
  }
}
