/*
 * Records each command sent to the withdrawal view so it can be replayed to views that attach
 * later, and forwards it at once to the views already attached. Each WithdrawView method builds a
 * matching ViewCommand, registers it with viewCommands.beforeApply, calls the same method on each
 * attached view, then calls afterApply. The command's tag and strategy decide what stays queued:
 * show and hide commands that share a tag replace each other, the amount keeps only its latest
 * value, and one-shot commands are dropped once delivered.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal;

import java.math.BigDecimal;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** View state of withdrawal UI representation. */
public class WithdrawViewState extends MvpViewState<WithdrawView> implements WithdrawView {

  /** Show minimal amount warning. */
  @Override
  public void showMinimalAmountWarningText(CharSequence text) {
    // The command is built before any view is touched so the state keeps it even while no view is
    // attached.
    ShowMinimalAmountWarningCommand command = new ShowMinimalAmountWarningCommand(text);
    // With the tag strategy this first drops any queued command tagged minimalAmountWarningText,
    // including a pending hide, then queues this one.
    viewCommands.beforeApply(command);

    // With no view attached the command stays queued and reaches the next view that attaches;
    // afterApply is skipped in that case.
    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showMinimalAmountWarningText(text);
    }

    // For tag-strategy commands afterApply leaves the queue as it is, so the warning is shown
    // again to a view that re-attaches.
    viewCommands.afterApply(command);
  }

  /** Hide minimal amount warning. */
  @Override
  public void hideMinimalAmountWarningText() {
    HideMinimalAmountWarningCommand command = new HideMinimalAmountWarningCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideMinimalAmountWarningText();
    }

    viewCommands.afterApply(command);
  }

  /** Show calculation error. */
  @Override
  public void showCalculationError(String errorMessage) {
    ShowCalculationErrorCommand command = new ShowCalculationErrorCommand(errorMessage);
    // After showCalculationError then hideCalculationError, only the hide remains queued, so a
    // newly attached view shows no stale error.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showCalculationError(errorMessage);
    }

    viewCommands.afterApply(command);
  }

  /** Hide calculation error. */
  @Override
  public void hideCalculationError() {
    HideCalculationErrorCommand command = new HideCalculationErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideCalculationError();
    }

    viewCommands.afterApply(command);
  }

  /** Hide calculation results. */
  @Override
  public void hideCalculationResults() {
    HideCalculationResultsCommand command = new HideCalculationResultsCommand();
    // Removes a queued showCalculationResults, so a view recreated later starts with results
    // hidden rather than old figures.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideCalculationResults();
    }

    viewCommands.afterApply(command);
  }

  /** Hide description. */
  @Override
  public void hideDescription() {
    HideDescriptionCommand command = new HideDescriptionCommand();
    // Shares the description tag with showDescription; only the later of the two survives in the
    // queue.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideDescription();
    }

    viewCommands.afterApply(command);
  }

  /** Hide calculation progress bar. */
  @Override
  public void hideCalculationProgress() {
    HideCalculationProgressCommand command = new HideCalculationProgressCommand();
    // Replaces a queued showCalculationProgress, so a view attaching after the calculation ends
    // does not show a spinner.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideCalculationProgress();
    }

    viewCommands.afterApply(command);
  }

  /** Show withdrawal description on the screen. */
  @Override
  public void showDescription(CharSequence text) {
    ShowDescriptionCommand command = new ShowDescriptionCommand(text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showDescription(text);
    }

    viewCommands.afterApply(command);
  }

  /** Hide view`s keyboard. */
  @Override
  public void hideKeyboard() {
    HideKeyboardCommand command = new HideKeyboardCommand();
    // This command uses OneExecutionStateStrategy: it is queued here and removed by afterApply
    // once delivered, so a view attached later does not hide its keyboard again.
    viewCommands.beforeApply(command);

    // If no view is attached the hide stays queued and runs once on the next view that attaches,
    // then is removed.
    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(command);
  }

  /** Show error failure message. */
  @Override
  public void showFailureMessage(String errorMessage) {
    ShowFailureMessageCommand command = new ShowFailureMessageCommand(errorMessage);
    // One-shot like hideKeyboard: a failure shown once is not shown again when the same screen's
    // view re-attaches.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showFailureMessage(errorMessage);
    }

    viewCommands.afterApply(command);
  }

  /** Show calculation progress bar. */
  @Override
  public void showCalculationProgress() {
    ShowCalculationProgressCommand command = new ShowCalculationProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showCalculationProgress();
    }

    viewCommands.afterApply(command);
  }

  /** Set the current amount. */
  @Override
  public void setCurrentAmount(BigDecimal amount) {
    SetCurrentAmountCommand command = new SetCurrentAmountCommand(amount);
    // Removes any earlier SetCurrentAmountCommand, so after setCurrentAmount(100) then
    // setCurrentAmount(250) a re-attached view receives only 250.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.setCurrentAmount(amount);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The four texts are kept together in one command and delivered once; a waiting success message
   * is shown on the next attach and then dropped.
   */
  @Override
  public void showSuccessMessage(String header, String body, String footer, String buttonText) {
    ShowSuccessMessageCommand command =
        new ShowSuccessMessageCommand(header, body, footer, buttonText);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showSuccessMessage(header, body, footer, buttonText);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand command = new ShowProgressCommand();
    // The progress tag is separate from calculationProgress, so the main progress and the
    // calculation spinner replace only their own show or hide.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  /** Show calculation results. */
  @Override
  public void showCalculationResults(String calculatedAmount, String withdrawalFee) {
    // The command stores calculatedAmount as firstValue and withdrawalFee as secondValue and
    // replays them in that order.
    ShowCalculationResultsCommand command =
        new ShowCalculationResultsCommand(calculatedAmount, withdrawalFee);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.showCalculationResults(calculatedAmount, withdrawalFee);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideProgress() {
    HideProgressCommand command = new HideProgressCommand();
    // Replaces a queued showProgress, so after showProgress then hideProgress the queue keeps only
    // the hide.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (WithdrawView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Keeps the text so the description can be replayed unchanged to a view that attaches later.
   */
  public class ShowDescriptionCommand extends ViewCommand<WithdrawView> {
    public final CharSequence text;

    ShowDescriptionCommand(CharSequence text) {
      super("description", AddToEndSingleTagStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showDescription(text);
    }
  }

  public class HideDescriptionCommand extends ViewCommand<WithdrawView> {
    HideDescriptionCommand() {
      super("description", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideDescription();
    }
  }

  public class ShowMinimalAmountWarningCommand extends ViewCommand<WithdrawView> {
    public final CharSequence text;

    ShowMinimalAmountWarningCommand(CharSequence text) {
      // This tag must equal the one in HideMinimalAmountWarningCommand for the pair to replace
      // each other in the queue.
      super("minimalAmountWarningText", AddToEndSingleTagStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showMinimalAmountWarningText(text);
    }
  }

  public class HideMinimalAmountWarningCommand extends ViewCommand<WithdrawView> {
    HideMinimalAmountWarningCommand() {
      super("minimalAmountWarningText", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideMinimalAmountWarningText();
    }
  }

  public class HideCalculationProgressCommand extends ViewCommand<WithdrawView> {
    HideCalculationProgressCommand() {
      super("calculationProgress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideCalculationProgress();
    }
  }

  public class ShowCalculationProgressCommand extends ViewCommand<WithdrawView> {
    ShowCalculationProgressCommand() {
      // Same tag as HideCalculationProgressCommand, so at most one of the two is queued at a time.
      super("calculationProgress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showCalculationProgress();
    }
  }

  public class ShowCalculationResultsCommand extends ViewCommand<WithdrawView> {
    /**
     * firstValue holds the calculated amount and secondValue the withdrawal fee, matching
     * showCalculationResults.
     */
    public final String firstValue;
    public final String secondValue;

    ShowCalculationResultsCommand(String firstValue, String secondValue) {
      super("calculationResults", AddToEndSingleTagStrategy.class);
      this.firstValue = firstValue;
      this.secondValue = secondValue;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showCalculationResults(firstValue, secondValue);
    }
  }

  public class HideCalculationResultsCommand extends ViewCommand<WithdrawView> {
    HideCalculationResultsCommand() {
      super("calculationResults", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideCalculationResults();
    }
  }

  public class ShowCalculationErrorCommand extends ViewCommand<WithdrawView> {
    public final String message;

    ShowCalculationErrorCommand(String message) {
      // Shares calculationError with HideCalculationErrorCommand; the message is replayed only
      // while no later hide has replaced it.
      super("calculationError", AddToEndSingleTagStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showCalculationError(message);
    }
  }

  public class HideCalculationErrorCommand extends ViewCommand<WithdrawView> {
    HideCalculationErrorCommand() {
      super("calculationError", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideCalculationError();
    }
  }

  public class ShowSuccessMessageCommand extends ViewCommand<WithdrawView> {
    public final String header;
    public final String body;
    public final String footer;
    public final String action;

    ShowSuccessMessageCommand(String header, String body, String footer, String action) {
      // With OneExecutionStateStrategy the strategy alone drops the command after one delivery;
      // the tag does not decide replacement here.
      super("showSuccessMessage", OneExecutionStateStrategy.class);
      this.header = header;
      this.body = body;
      this.footer = footer;
      this.action = action;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showSuccessMessage(header, body, footer, action);
    }
  }

  public class ShowFailureMessageCommand extends ViewCommand<WithdrawView> {
    public final String message;

    ShowFailureMessageCommand(String message) {
      // Delivered once, like the success message; the message is not replayed to a later view.
      super("showFailureMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showFailureMessage(message);
    }
  }

  public class ShowProgressCommand extends ViewCommand<WithdrawView> {
    ShowProgressCommand() {
      // Same tag as HideProgressCommand, so only the latest progress state is replayed.
      super("progress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<WithdrawView> {
    HideProgressCommand() {
      super("progress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class SetCurrentAmountCommand extends ViewCommand<WithdrawView> {
    public final BigDecimal amount;

    SetCurrentAmountCommand(BigDecimal amount) {
      // AddToEndSingleStrategy matches by command class rather than tag, so only the latest amount
      // stays queued whatever the tag says.
      super("setCurrentAmount", AddToEndSingleStrategy.class);
      this.amount = amount;
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.setCurrentAmount(amount);
    }
  }

  public class HideKeyboardCommand extends ViewCommand<WithdrawView> {
    HideKeyboardCommand() {
      // One-shot: the keyboard is hidden on one delivery and the command then leaves the queue.
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(WithdrawView mvpView) {
      mvpView.hideKeyboard();
    }
  }
}
