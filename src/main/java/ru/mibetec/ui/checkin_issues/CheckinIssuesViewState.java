/*
 * Records each call on the check-in issues screen as a Moxy command and forwards it to every
 * attached view, so a view that attaches later can be brought to the current state by replaying
 * the queue. Every public method runs the same steps: build the command, let its strategy update
 * the queue in beforeApply, return if no view is attached, call each view, then run afterApply.
 * The nested commands choose by tag and strategy which earlier entries the queue keeps, and their
 * apply methods repeat the original call during replay.
 */
package ru.mibetec.ui.checkin_issues;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import checkin.domain.CheckInError;

import ru.mibetec.model.fail_delivery.local.CheckinIssue;

/**
 * viewCommands (the command queue) and views (the attached views) come from MvpViewState and are
 * shared by all the methods below.
 */
public class CheckinIssuesViewState extends MvpViewState<CheckinIssuesView> implements CheckinIssuesView {

  @Override
  public void showSubmitProgress() {
    ViewCommand<CheckinIssuesView> command = new ShowSubmitProgressCommand();
    // beforeApply comes before the attachment check, so the command is queued even with no view;
    // its tag strategy first drops any earlier submitProgress command, such as a pending hide.
    this.viewCommands.beforeApply(command);

    // With no view attached the method returns without afterApply, so the queued command waits for
    // the next view to attach and replay it.
    if (this.hasNotView()) {
      return;
    }

    // Attached views get the call directly; the queued command is only replayed to views attaching
    // afterwards.
    for (CheckinIssuesView view: this.views) {
      view.showSubmitProgress();
    }

    // afterApply lets the strategy prune the queue after delivery; for the tag and single
    // strategies it leaves the queue as is, for one-execution commands it removes the entry.
    this.viewCommands.afterApply(command);
  }

  @Override
  public void setWarning(CharSequence title,CharSequence message) {
    // AddToEndSingleStrategy matches earlier commands by class, so only the latest title and
    // message pair remains queued.
    ViewCommand<CheckinIssuesView> command = new SetWarningCommand(title,message);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.setWarning(title,message);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void enableSubmitButton() {
    // Shares the submitButton tag with disableSubmitButton, so the queue holds only the later of
    // the two: disable then enable leaves just the enable for replay.
    ViewCommand<CheckinIssuesView> command = new EnableSubmitButtonCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.enableSubmitButton();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void disableSubmitButton() {
    ViewCommand<CheckinIssuesView> command = new DisableSubmitButtonCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.disableSubmitButton();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void showCheckinIssues( List<CheckinIssue> issues) {
    // Tagged main like hideCheckinIssues: a later hide removes this command and its list from the
    // queue, and a later show replaces the list.
    ViewCommand<CheckinIssuesView> command = new ShowCheckinIssuesCommand(issues);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.showCheckinIssues(issues);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void showSubmitError( CheckInError error,CharSequence title,CharSequence message) {
    // One-execution command: afterApply removes it once the attached views have shown it; if none
    // is attached it stays queued and is shown once by the next view that attaches.
    ViewCommand<CheckinIssuesView> command = new ShowSubmitErrorCommand(error,title,message);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.showSubmitError(error,title,message);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void setTitle(String title) {
    // Only the newest title stays queued, since earlier SetTitleCommand entries are removed by
    // class.
    ViewCommand<CheckinIssuesView> command = new SetTitleCommand(title);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.setTitle(title);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void setSubmitButtonTitle(CharSequence title) {
    ViewCommand<CheckinIssuesView> command = new SetSubmitButtonTitleCommand(title);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.setSubmitButtonTitle(title);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void hideSubmitProgress() {
    // Uses the submitProgress tag too, so show then hide leaves only the hide queued and a later
    // view never replays the progress display.
    ViewCommand<CheckinIssuesView> command = new HideSubmitProgressCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.hideSubmitProgress();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void hideCheckinIssues() {
    ViewCommand<CheckinIssuesView> command = new HideCheckinIssuesCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.hideCheckinIssues();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void showNothingSelectedError() {
    // Like showSubmitError, this is delivered once and then dropped, so views attaching afterwards
    // do not see the error again.
    ViewCommand<CheckinIssuesView> command = new ShowNothingSelectedErrorCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.showNothingSelectedError();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void setLoadingVisible(boolean visible) {
    // Calling with true then false leaves only the false command queued, because earlier
    // SetLoadingVisibleCommand entries are removed by class.
    ViewCommand<CheckinIssuesView> command = new SetLoadingVisibleCommand(visible);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.setLoadingVisible(visible);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void lockInput() {
    // Lock and unlock share the lockInput tag, so replay applies only the most recent of the two.
    ViewCommand<CheckinIssuesView> command = new LockInputCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.lockInput();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void selectCheckInIssue(CheckinIssue issue) {
    // The queue keeps only the latest selection; a replayed view is told to select that issue
    // alone.
    ViewCommand<CheckinIssuesView> command = new SelectCheckinIssueCommand(issue);
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.selectCheckInIssue(issue);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public void unlockInput() {
    // Removes any queued lock command through the shared lockInput tag.
    ViewCommand<CheckinIssuesView> command = new UnlockInputCommand();
    this.viewCommands.beforeApply(command);

    if (this.hasNotView()) {
      return;
    }

    for (CheckinIssuesView view: this.views) {
      view.unlockInput();
    }

    this.viewCommands.afterApply(command);
  }

  /**
   * In each command the first super argument is the tag and the second the strategy class the
   * queue consults; apply repeats the call on a view during replay.
   */
  public class SetTitleCommand extends ViewCommand<CheckinIssuesView> {
    public final String title;

    SetTitleCommand( String title) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.setTitle(this.title);
    }
  }

  public class SetWarningCommand extends ViewCommand<CheckinIssuesView> {
    public final CharSequence title;

    public final CharSequence message;

    SetWarningCommand( CharSequence title, CharSequence message) {
      super("setWarning", AddToEndSingleStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.setWarning(this.title,this.message);
    }
  }

  public class ShowCheckinIssuesCommand extends ViewCommand<CheckinIssuesView> {
    public final List<CheckinIssue> issues;

    /**
     * Keeps the list reference it receives; no copy is made here, so replay passes whatever that
     * list holds at replay time.
     */
    ShowCheckinIssuesCommand( List<CheckinIssue> issues) {
      super("main", AddToEndSingleTagStrategy.class);
      this.issues = issues;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.showCheckinIssues(this.issues);
    }
  }

  public class SelectCheckinIssueCommand extends ViewCommand<CheckinIssuesView> {
    public final CheckinIssue issue;

    SelectCheckinIssueCommand( CheckinIssue issue) {
      super("selectCheckInIssue", AddToEndSingleStrategy.class);
      this.issue = issue;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.selectCheckInIssue(this.issue);
    }
  }

  public class SetLoadingVisibleCommand extends ViewCommand<CheckinIssuesView> {
    public final boolean visible;

    SetLoadingVisibleCommand( boolean visible) {
      super("setLoadingVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.setLoadingVisible(this.visible);
    }
  }

  /**
   * Carries no data; its main tag lets it replace a queued ShowCheckinIssuesCommand and the
   * reverse.
   */
  public class HideCheckinIssuesCommand extends ViewCommand<CheckinIssuesView> {
    HideCheckinIssuesCommand() {
      super("main", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.hideCheckinIssues();
    }
  }

  /**
   * OneExecutionStateStrategy removes this command from the queue after it has been applied.
   */
  public class ShowNothingSelectedErrorCommand extends ViewCommand<CheckinIssuesView> {
    ShowNothingSelectedErrorCommand() {
      super("showNothingSelectedError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.showNothingSelectedError();
    }
  }

  public class LockInputCommand extends ViewCommand<CheckinIssuesView> {
    LockInputCommand() {
      super("lockInput", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.lockInput();
    }
  }

  /**
   * Its tag is lockInput, not unlockInput, which lets it and LockInputCommand replace each other
   * in the queue.
   */
  public class UnlockInputCommand extends ViewCommand<CheckinIssuesView> {
    UnlockInputCommand() {
      super("lockInput", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.unlockInput();
    }
  }

  public class SetSubmitButtonTitleCommand extends ViewCommand<CheckinIssuesView> {
    public final CharSequence title;

    SetSubmitButtonTitleCommand( CharSequence title) {
      super("setSubmitButtonTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.setSubmitButtonTitle(this.title);
    }
  }

  /**
   * Enable and disable commands share the submitButton tag, so at most one of them sits in the
   * queue.
   */
  public class DisableSubmitButtonCommand extends ViewCommand<CheckinIssuesView> {
    DisableSubmitButtonCommand() {
      super("submitButton", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.disableSubmitButton();
    }
  }

  public class EnableSubmitButtonCommand extends ViewCommand<CheckinIssuesView> {
    EnableSubmitButtonCommand() {
      super("submitButton", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.enableSubmitButton();
    }
  }

  /**
   * Show and hide progress commands share the submitProgress tag, leaving at most one of them
   * queued.
   */
  public class ShowSubmitProgressCommand extends ViewCommand<CheckinIssuesView> {
    ShowSubmitProgressCommand() {
      super("submitProgress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.showSubmitProgress();
    }
  }

  public class HideSubmitProgressCommand extends ViewCommand<CheckinIssuesView> {
    HideSubmitProgressCommand() {
      super("submitProgress", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.hideSubmitProgress();
    }
  }

  /**
   * Holds the error and its texts so a view attaching while the command is still queued can
   * receive them once.
   */
  public class ShowSubmitErrorCommand extends ViewCommand<CheckinIssuesView> {
    public final CheckInError error;

    public final CharSequence title;

    public final CharSequence message;

    ShowSubmitErrorCommand( CheckInError error, CharSequence title, CharSequence message) {
      super("showSubmitError", OneExecutionStateStrategy.class);
      this.error = error;
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(CheckinIssuesView mvpView) {
      mvpView.showSubmitError(this.error,this.title,this.message);
    }
  }
}
