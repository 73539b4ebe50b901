/*
 * Moxy view state for package verification. Each call becomes a command, is recorded in the queue,
 * then forwarded to every attached view. All three commands use AddToEndSingleStrategy, so the
 * queue holds at most the latest error message, title and progress flag. A view that attaches or
 * reattaches receives those latest values.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PackageVerificationViewState extends MvpViewState<PackageVerificationView> implements PackageVerificationView {
  @Override
  public void setErrorMessage(String errorMessage) {
    SetErrorMessageCommand command = new SetErrorMessageCommand(errorMessage);
    // Recording the command before the hasNotView check keeps the update even with no view
    // attached, so it is replayed on attach.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final PackageVerificationView view : views) {
      view.setErrorMessage(errorMessage);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setTitle(String title) {
    SetTitleCommand command = new SetTitleCommand(title);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final PackageVerificationView view : views) {
      view.setTitle(title);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setSubmitProgress(boolean submitProgress) {
    // Example: setSubmitProgress(true) then setSubmitProgress(false) while detached leaves only
    // the false command, so a reattached view receives only false.
    SetSubmitProgressCommand command = new SetSubmitProgressCommand(submitProgress);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (final PackageVerificationView view : views) {
      view.setSubmitProgress(submitProgress);
    }
    viewCommands.afterApply(command);
  }

  public class SetSubmitProgressCommand extends ViewCommand {
    public final boolean submitProgress;

    SetSubmitProgressCommand(boolean submitProgress) {
      // The strategy matches the tag string, not the class, when replacing an older command, so
      // each method needs its own tag.
      super("setSubmitProgress", AddToEndSingleStrategy.class);
      this.submitProgress = submitProgress;
    }

    public void call(PackageVerificationView view) {
      view.setSubmitProgress(submitProgress);
    }

    @Override
    public void apply(MvpView view) {
      // Called on replay; the cast assumes only PackageVerificationView instances attach here.
      call((PackageVerificationView) view);
    }
  }

  public class SetTitleCommand extends ViewCommand {
    public final String title;

    SetTitleCommand(String title) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    public void call(PackageVerificationView view) {
      view.setTitle(title);
    }

    @Override
    public void apply(MvpView view) {
      call((PackageVerificationView) view);
    }
  }

  public class SetErrorMessageCommand extends ViewCommand {
    public final String errorMessage;

    SetErrorMessageCommand(String errorMessage) {
      super("setErrorMessage", AddToEndSingleStrategy.class);
      this.errorMessage = errorMessage;
    }

    public void call(PackageVerificationView view) {
      view.setErrorMessage(errorMessage);
    }

    @Override
    public void apply(MvpView view) {
      call((PackageVerificationView) view);
    }
  }
}
