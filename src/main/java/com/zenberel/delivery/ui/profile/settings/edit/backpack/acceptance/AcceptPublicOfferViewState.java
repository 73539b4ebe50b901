/*
 * Moxy view state that sits between the caller and any attached acceptance views. Each view method
 * wraps its arguments in a command, registers it with viewCommands.beforeApply, forwards the call
 * to every attached view and then calls afterApply. With no view attached it returns after
 * registering, so the command waits to be replayed when a view attaches. Each command's strategy
 * decides what stays queued: AddToEndSingleStrategy keeps only the newest command of its type, and
 * OneExecutionStateStrategy drops a command once it has run.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AcceptPublicOfferViewState extends MvpViewState implements AcceptPublicOfferView {
  @Override
  public void setAcceptProgressVisible(boolean progressVisible) {
    AcceptPublicOfferViewState.SetAcceptProgressVisibleCommand setAcceptProgressVisibleCommand = new AcceptPublicOfferViewState.SetAcceptProgressVisibleCommand(progressVisible);
    // Registering comes before the view check, so the command is queued even when no view is
    // attached; views that attach later are replayed from that queue.
    viewCommands.beforeApply(setAcceptProgressVisibleCommand);
    // The early return skips afterApply, so a one-execution command stays queued until a view
    // attaches and runs it.
    if (hasNotView()) {
      return;
    }

    // Each attached view is cast to AcceptPublicOfferView before the call.
    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.setAcceptProgressVisible(progressVisible);
    }
    // afterApply lets the strategy remove commands that must not replay, such as the one-execution
    // ones.
    viewCommands.afterApply(setAcceptProgressVisibleCommand);
  }

  @Override
  public void showLoadPublicOfferFailure() {
    AcceptPublicOfferViewState.ShowLoadPublicOfferFailureCommand showLoadPublicOfferFailureCommand = new AcceptPublicOfferViewState.ShowLoadPublicOfferFailureCommand();
    viewCommands.beforeApply(showLoadPublicOfferFailureCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.showLoadPublicOfferFailure();
    }
    viewCommands.afterApply(showLoadPublicOfferFailureCommand);
  }

  @Override
  public void showAcceptFailure(String message) {
    AcceptPublicOfferViewState.ShowAcceptFailureCommand showAcceptFailureCommand = new AcceptPublicOfferViewState.ShowAcceptFailureCommand(message);
    viewCommands.beforeApply(showAcceptFailureCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.showAcceptFailure(message);
    }
    viewCommands.afterApply(showAcceptFailureCommand);
  }

  @Override
  public void showLoadPublicOfferStarted() {
    AcceptPublicOfferViewState.ShowLoadPublicOfferStartedCommand showLoadPublicOfferStartedCommand = new AcceptPublicOfferViewState.ShowLoadPublicOfferStartedCommand();
    viewCommands.beforeApply(showLoadPublicOfferStartedCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.showLoadPublicOfferStarted();
    }
    viewCommands.afterApply(showLoadPublicOfferStartedCommand);
  }

  @Override
  public void openBackpackSettings() {
    AcceptPublicOfferViewState.OpenBackpackSettingsCommand openBackpackSettingsCommand = new AcceptPublicOfferViewState.OpenBackpackSettingsCommand();
    viewCommands.beforeApply(openBackpackSettingsCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.openBackpackSettings();
    }
    viewCommands.afterApply(openBackpackSettingsCommand);
  }

  @Override
  public void showLoadPublicOfferSuccess() {
    AcceptPublicOfferViewState.ShowLoadPublicOfferSuccessCommand showLoadPublicOfferSuccessCommand = new AcceptPublicOfferViewState.ShowLoadPublicOfferSuccessCommand();
    viewCommands.beforeApply(showLoadPublicOfferSuccessCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.showLoadPublicOfferSuccess();
    }
    viewCommands.afterApply(showLoadPublicOfferSuccessCommand);
  }

  @Override
  public void loadPublicOffer(String offerId) {
    AcceptPublicOfferViewState.LoadPublicOfferCommand loadPublicOfferCommand = new AcceptPublicOfferViewState.LoadPublicOfferCommand(offerId);
    viewCommands.beforeApply(loadPublicOfferCommand);
    if (hasNotView()) {
      return;
    }

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      AcceptPublicOfferView view = (AcceptPublicOfferView) iterator.next();
      view.loadPublicOffer(offerId);
    }
    viewCommands.afterApply(loadPublicOfferCommand);
  }

  /**
   * With true and then false, only the false command stays queued, so a view that attaches later
   * gets the last progress state and not the sequence.
   */
  public class SetAcceptProgressVisibleCommand extends ViewCommand {
    public final boolean progressVisible;

    SetAcceptProgressVisibleCommand(boolean progressVisible) {
      super("setAcceptProgressVisible", AddToEndSingleStrategy.class);
      this.progressVisible = progressVisible;
    }

    public void callView(AcceptPublicOfferView view) {
      view.setAcceptProgressVisible(progressVisible);
    }

    /**
     * Moxy replays commands through the base MvpView type, so apply casts the view and can only be
     * applied to an AcceptPublicOfferView.
     */
    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }

  /**
   * One-execution: the failure is shown once, either to the views attached at the time or to the
   * first view that attaches, and it is not shown again on later attaches.
   */
  public class ShowLoadPublicOfferFailureCommand extends ViewCommand {
    ShowLoadPublicOfferFailureCommand() {
      super("showLoadPublicOfferFailure", OneExecutionStateStrategy.class);
    }

    public void callView(AcceptPublicOfferView view) {
      view.showLoadPublicOfferFailure();
    }

    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }

  /**
   * The message is kept in the command, so a failure raised while no view is attached still
   * reaches the next view with its text.
   */
  public class ShowAcceptFailureCommand extends ViewCommand {
    public final String message;

    ShowAcceptFailureCommand(String message) {
      super("showAcceptFailure", OneExecutionStateStrategy.class);
      this.message = message;
    }

    public void callView(AcceptPublicOfferView view) {
      view.showAcceptFailure(message);
    }

    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }

  /**
   * Started, success and load are separate command types, so each keeps its own newest entry; a
   * view that attaches later replays them in the order they were last issued, for example started
   * and then success.
   */
  public class ShowLoadPublicOfferStartedCommand extends ViewCommand {
    ShowLoadPublicOfferStartedCommand() {
      super("showLoadPublicOfferStarted", AddToEndSingleStrategy.class);
    }

    public void callView(AcceptPublicOfferView view) {
      view.showLoadPublicOfferStarted();
    }

    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }

  /**
   * One-execution, so the move to backpack settings happens once and is not repeated when a view
   * is attached again.
   */
  public class OpenBackpackSettingsCommand extends ViewCommand {
    OpenBackpackSettingsCommand() {
      super("openBackpackSettings", OneExecutionStateStrategy.class);
    }

    public void callView(AcceptPublicOfferView view) {
      view.openBackpackSettings();
    }

    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }

  public class ShowLoadPublicOfferSuccessCommand extends ViewCommand {
    ShowLoadPublicOfferSuccessCommand() {
      super("showLoadPublicOfferSuccess", AddToEndSingleStrategy.class);
    }

    public void callView(AcceptPublicOfferView view) {
      view.showLoadPublicOfferSuccess();
    }

    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }

  /**
   * Only the newest offerId stays queued, and each view that attaches has loadPublicOffer replayed
   * with that id.
   */
  public class LoadPublicOfferCommand extends ViewCommand {
    public final String offerId;

    LoadPublicOfferCommand(String offerId) {
      super("loadPublicOffer", AddToEndSingleStrategy.class);
      this.offerId = offerId;
    }

    public void callView(AcceptPublicOfferView view) {
      view.loadPublicOffer(offerId);
    }

    @Override
    public void apply(MvpView view) {
      callView((AcceptPublicOfferView) view);
    }
  }
}
