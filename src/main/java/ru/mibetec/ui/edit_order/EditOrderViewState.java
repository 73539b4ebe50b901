/*
 * Records every EditOrderView call as a Moxy command and forwards it to the attached views, so
 * Moxy can replay the recorded commands when a view attaches. The ten commands use three
 * strategies. The title, save-button and list setters keep only their newest call. Show and hide
 * progress share the submitProgress tag, so only the later of the two survives. The five
 * OneExecutionStateStrategy commands are delivered once and then dropped. Each method records with
 * beforeApply, returns early when no view is attached, calls every view, and finishes with
 * afterApply.
 */
package ru.mibetec.ui.edit_order;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EditOrderViewState extends MvpViewState<EditOrderView> implements EditOrderView {
  @Override
  public void showSubmitProgress() {
    EditOrderViewState.ShowSubmitProgressCommand ShowSubmitProgressCommand = new EditOrderViewState.ShowSubmitProgressCommand();
    // Recording first keeps the progress state even when no view is attached. Under the shared tag
    // this replaces any earlier hide command.
    this.viewCommands.beforeApply(ShowSubmitProgressCommand);

    // Returning here skips afterApply, so the command is delivered only when a view next attaches.
    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.showSubmitProgress();
    }

    // AddToEndSingleTagStrategy leaves the command recorded after delivery, so the next view still
    // receives it.
    this.viewCommands.afterApply(ShowSubmitProgressCommand);
  }

  @Override
  public void showEditErrorDialog(Set errors) {
    EditOrderViewState.ShowEditErrorDialogCommand ShowEditErrorDialogCommand = new EditOrderViewState.ShowEditErrorDialogCommand(errors);
    this.viewCommands.beforeApply(ShowEditErrorDialogCommand);

    if (this.hasNotView()) {
      return;
    }

    // This for-each over views has the same effect as the iterator loops in the other methods.
    for (EditOrderView view : this.views) {
      view.showEditErrorDialog(errors);
    }

    // OneExecutionStateStrategy drops the command here, so a view recreated after delivery does
    // not show the error dialog again. If no view was attached, the command waited in the queue
    // until one attached.
    this.viewCommands.afterApply(ShowEditErrorDialogCommand);
  }

  @Override
  public void setScreenTitle(String title) {
    EditOrderViewState.SetScreenTitleCommand SetScreenTitleCommand = new EditOrderViewState.SetScreenTitleCommand(title);
    // Recorded before the view check; only the newest title is kept for replay.
    this.viewCommands.beforeApply(SetScreenTitleCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.setScreenTitle(title);
    }

    this.viewCommands.afterApply(SetScreenTitleCommand);
  }

  @Override
  public void displayViewItems(List items) {
    EditOrderViewState.DisplayViewItemsCommand DisplayViewItemsCommand = new EditOrderViewState.DisplayViewItemsCommand(items);
    // The list reference stored here is the one replayed later, so changes made afterwards to that
    // list object show up on replay.
    this.viewCommands.beforeApply(DisplayViewItemsCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.displayViewItems(items);
    }

    this.viewCommands.afterApply(DisplayViewItemsCommand);
  }

  @Override
  public void hideSubmitProgress() {
    EditOrderViewState.HideSubmitProgressCommand HideSubmitProgressCommand = new EditOrderViewState.HideSubmitProgressCommand();
    // Shares the submitProgress tag with showSubmitProgress. Calling show and then hide leaves
    // only the hide command, so a view attaching afterwards receives hideSubmitProgress and not
    // showSubmitProgress.
    this.viewCommands.beforeApply(HideSubmitProgressCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.hideSubmitProgress();
    }

    this.viewCommands.afterApply(HideSubmitProgressCommand);
  }

  @Override
  public void showPaymentChangeDialog(String text) {
    EditOrderViewState.ShowPaymentChangeDialogCommand ShowPaymentChangeDialogCommand = new EditOrderViewState.ShowPaymentChangeDialogCommand(text);
    // The text is delivered once. A view that attaches before delivery still gets it from the
    // queue.
    this.viewCommands.beforeApply(ShowPaymentChangeDialogCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.showPaymentChangeDialog(text);
    }

    this.viewCommands.afterApply(ShowPaymentChangeDialogCommand);
  }

  @Override
  public void showEditSuccessDialog() {
    EditOrderViewState.ShowEditSuccessDialogCommand ShowEditSuccessDialogCommand = new EditOrderViewState.ShowEditSuccessDialogCommand();
    // Takes no arguments. The command exists so that a screen with no view attached still shows
    // the success dialog once, when a view attaches.
    this.viewCommands.beforeApply(ShowEditSuccessDialogCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.showEditSuccessDialog();
    }

    this.viewCommands.afterApply(ShowEditSuccessDialogCommand);
  }

  @Override
  public void setSaveButtonVisible(boolean isVisible) {
    // Only the newest visibility flag is kept, so a reattached view gets the last value passed.
    EditOrderViewState.SetSaveButtonVisibleCommand SetSaveButtonVisibleCommand = new EditOrderViewState.SetSaveButtonVisibleCommand(isVisible);
    this.viewCommands.beforeApply(SetSaveButtonVisibleCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.setSaveButtonVisible(isVisible);
    }

    this.viewCommands.afterApply(SetSaveButtonVisibleCommand);
  }

  @Override
  public void showOrderModifiedWarning() {
    // Delivered once, like the dialogs; after afterApply it is no longer replayed.
    EditOrderViewState.ShowOrderModifiedWarningCommand ShowOrderModifiedWarningCommand = new EditOrderViewState.ShowOrderModifiedWarningCommand();
    this.viewCommands.beforeApply(ShowOrderModifiedWarningCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.showOrderModifiedWarning();
    }

    this.viewCommands.afterApply(ShowOrderModifiedWarningCommand);
  }

  @Override
  public void showDeleteConfirmation(String message) {
    // The command class and its tag use the word display, but the command calls
    // showDeleteConfirmation on each view.
    EditOrderViewState.DisplayDeleteConfirmationCommand DisplayDeleteConfirmationCommand = new EditOrderViewState.DisplayDeleteConfirmationCommand(message);
    this.viewCommands.beforeApply(DisplayDeleteConfirmationCommand);

    if (this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();

    while (iterator.hasNext()) {
      EditOrderView view = (EditOrderView) iterator.next();
      view.showDeleteConfirmation(message);
    }

    this.viewCommands.afterApply(DisplayDeleteConfirmationCommand);
  }

  /**
   * Calling setScreenTitle("A") and then setScreenTitle("B") leaves only the "B" command recorded,
   * so a view attaching afterwards receives "B".
   */
  public class SetScreenTitleCommand extends ViewCommand {
    public final String title;

    SetScreenTitleCommand(String title) {
      super("setScreenTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    public void call(EditOrderView mvpView) {
      mvpView.setScreenTitle(this.title);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  /**
   * Follows the same keep-newest rule as the title: true and then false replays only false.
   */
  public class SetSaveButtonVisibleCommand extends ViewCommand {
    public final boolean isVisible;

    SetSaveButtonVisibleCommand(boolean isVisible) {
      super("setSaveButtonVisible", AddToEndSingleStrategy.class);
      this.isVisible = isVisible;
    }

    public void call(EditOrderView mvpView) {
      mvpView.setSaveButtonVisible(this.isVisible);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  /**
   * Keeps only the newest list; earlier DisplayViewItemsCommand entries are removed when this one
   * is recorded.
   */
  public class DisplayViewItemsCommand extends ViewCommand {
    public final List items;

    DisplayViewItemsCommand(List items) {
      super("displayViewItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    public void call(EditOrderView mvpView) {
      mvpView.displayViewItems(this.items);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  public class DisplayDeleteConfirmationCommand extends ViewCommand {
    public final String message;

    DisplayDeleteConfirmationCommand(String message) {
      // Tags are used only by tag-based strategies. OneExecutionStateStrategy ignores this one, so
      // it need not match the view method name.
      super("displayDeleteConfirmation", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void call(EditOrderView mvpView) {
      mvpView.showDeleteConfirmation(this.message);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  public class ShowSubmitProgressCommand extends ViewCommand {
    ShowSubmitProgressCommand() {
      // The tag must stay identical to HideSubmitProgressCommand's. The strategy removes recorded
      // commands with an equal tag, and that shared tag is what lets show and hide replace each
      // other.
      super("submitProgress", AddToEndSingleTagStrategy.class);
    }

    public void call(EditOrderView mvpView) {
      mvpView.showSubmitProgress();
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  public class HideSubmitProgressCommand extends ViewCommand {
    HideSubmitProgressCommand() {
      // If this tag differed, a stale show and a hide could both stay recorded, and replay would
      // run them in the order they were added.
      super("submitProgress", AddToEndSingleTagStrategy.class);
    }

    public void call(EditOrderView mvpView) {
      mvpView.hideSubmitProgress();
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  public class ShowEditSuccessDialogCommand extends ViewCommand {
    ShowEditSuccessDialogCommand() {
      // Queued until it reaches a view, then removed by afterApply.
      super("displayEditSuccessDialog", OneExecutionStateStrategy.class);
    }

    public void call(EditOrderView mvpView) {
      mvpView.showEditSuccessDialog();
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  public class ShowEditErrorDialogCommand extends ViewCommand {
    public final Set errors;

    ShowEditErrorDialogCommand(Set errors) {
      super("displayEditErrorDialog", OneExecutionStateStrategy.class);
      this.errors = errors;
    }

    public void call(EditOrderView mvpView) {
      mvpView.showEditErrorDialog(this.errors);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  /**
   * One-shot, like the other dialog commands: replay never repeats a text that was already shown.
   */
  public class ShowPaymentChangeDialogCommand extends ViewCommand {
    public final String text;

    ShowPaymentChangeDialogCommand(String text) {
      super("displayPaymentChangeDialog", OneExecutionStateStrategy.class);
      this.text = text;
    }

    public void call(EditOrderView mvpView) {
      mvpView.showPaymentChangeDialog(this.text);
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }

  /**
   * Takes no arguments and is delivered once. Calling showOrderModifiedWarning twice while no view
   * is attached records two commands, because OneExecutionStateStrategy does not replace earlier
   * entries.
   */
  public class ShowOrderModifiedWarningCommand extends ViewCommand {
    ShowOrderModifiedWarningCommand() {
      super("displayOrderModifiedWarning", OneExecutionStateStrategy.class);
    }

    public void call(EditOrderView mvpView) {
      mvpView.showOrderModifiedWarning();
    }

    @Override
    public void apply(MvpView mvpView) {
      this.call((EditOrderView) mvpView);
    }
  }
}
