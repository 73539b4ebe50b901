/*
 * Implements SingleTapBookingView as a Moxy view state that records each presenter call as a
 * command and forwards it to every attached view. Each method wraps its arguments in a ViewCommand
 * and hands it to viewCommands.beforeApply. Only if at least one view is attached does it then
 * call the same method on each view, followed by afterApply. All six commands use
 * AddToEndSingleStrategy, so a view that attaches later is replayed only the latest call of each
 * method.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import support.chat.ChatApi;

public class SingleTapBookingViewState extends MvpViewState implements SingleTapBookingView {
  @Override
  public void showNewConversation(ChatApi order, String text) {
    ShowNewConversationCommand command = new ShowNewConversationCommand(order, text);
    // Recording happens before the attached-view check, so a call made while no view is attached
    // is still queued and replayed on attach. Moving this below the return would lose such calls.
    viewCommands.beforeApply(command);

    // With no view attached the method returns early and skips afterApply, leaving the recorded
    // command waiting for the next view.
    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      SingleTapBookingView view = (SingleTapBookingView) iterator.next();
      view.showNewConversation(order, text);
    }

    // Gives the strategy its chance to adjust the queue after the command has reached the views.
    viewCommands.afterApply(command);
  }

  @Override
  public void showAcceptButtonText(String text) {
    ShowAcceptButtonTextCommand command = new ShowAcceptButtonTextCommand(text);
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      SingleTapBookingView view = (SingleTapBookingView) iterator.next();
      view.showAcceptButtonText(text);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showFailureMessage(String error) {
    ShowFailureMessageCommand command = new ShowFailureMessageCommand(error);
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      SingleTapBookingView view = (SingleTapBookingView) iterator.next();
      view.showFailureMessage(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPrimaryTitle(String title) {
    ShowPrimaryTitleCommand command = new ShowPrimaryTitleCommand(title);
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      SingleTapBookingView view = (SingleTapBookingView) iterator.next();
      view.showPrimaryTitle(title);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgressState() {
    // The command carries no arguments. Under AddToEndSingleStrategy, repeated calls replace the
    // earlier queued command instead of stacking.
    ShowProgressStateCommand command = new ShowProgressStateCommand();
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for(Iterator iterator = views.iterator(); iterator.hasNext();) {
      SingleTapBookingView view = (SingleTapBookingView) iterator.next();
      view.showProgressState();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAvailableVariants(List variants) {
    ShowAvailableVariantsCommand command = new ShowAvailableVariantsCommand(variants);
    viewCommands.beforeApply(command);

    if(hasNotView())
      return;

    for (Iterator iterator = views.iterator(); iterator.hasNext();) {
      SingleTapBookingView view = (SingleTapBookingView) iterator.next();
      view.showAvailableVariants(variants);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each call builds a new command object that holds the arguments. The string passed to super is
   * the command's tag, and the strategy class decides how the queue treats the command.
   */
  public class ShowNewConversationCommand extends ViewCommand {
    public final ChatApi order;

    public final String text;

    ShowNewConversationCommand(ChatApi order, String text) {
      super("showNewConversation", AddToEndSingleStrategy.class);
      this.order = order;
      this.text = text;
    }

    /**
     * dispatch makes the typed call. apply is the untyped entry point Moxy uses when replaying,
     * and it casts the view to this interface first.
     */
    public void dispatch(SingleTapBookingView view) {
      view.showNewConversation(order, text);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((SingleTapBookingView) view);
    }
  }

  public class ShowAcceptButtonTextCommand extends ViewCommand {
    public final String text;

    ShowAcceptButtonTextCommand(String text) {
      super("showAcceptButtonText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    public void dispatch(SingleTapBookingView view) {
      view.showAcceptButtonText(text);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((SingleTapBookingView) view);
    }
  }

  public class ShowFailureMessageCommand extends ViewCommand {
    public final String message;

    ShowFailureMessageCommand(String message) {
      super("showFailureMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void dispatch(SingleTapBookingView view) {
      view.showFailureMessage(message);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((SingleTapBookingView) view);
    }
  }

  public class ShowPrimaryTitleCommand extends ViewCommand {
    public final String title;

    ShowPrimaryTitleCommand(String title) {
      super("showPrimaryTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    public void dispatch(SingleTapBookingView view) {
      view.showPrimaryTitle(title);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((SingleTapBookingView) view);
    }
  }

  /**
   * Holds no data, so a replay only re-enters the progress state.
   */
  public class ShowProgressStateCommand extends ViewCommand {
    ShowProgressStateCommand() {
      super("showProgressState", AddToEndSingleStrategy.class);
    }

    public void dispatch(SingleTapBookingView view) {
      view.showProgressState();
    }

    @Override
    public void apply(MvpView view) {
      dispatch((SingleTapBookingView) view);
    }
  }

  /**
   * Holds the same list object that was passed to showAvailableVariants, so a replay hands the
   * view that same object.
   */
  public class ShowAvailableVariantsCommand extends ViewCommand {
    public final List variants;

    ShowAvailableVariantsCommand(List variants) {
      super("showAvailableVariants", AddToEndSingleStrategy.class);
      this.variants = variants;
    }

    public void dispatch(SingleTapBookingView view) {
      view.showAvailableVariants(variants);
    }

    @Override
    public void apply(MvpView view) {
      dispatch((SingleTapBookingView) view);
    }
  }
}
