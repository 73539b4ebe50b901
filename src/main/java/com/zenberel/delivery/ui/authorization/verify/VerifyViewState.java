/*
 * Moxy view state that stands between callers and any attached VerifyView instances, recording
 * each display call as a command so it can be replayed later. Every method follows the same order:
 * build the command, register it with viewCommands.beforeApply, stop if no view is attached,
 * otherwise forward the call to each attached view, then call afterApply. Each command's strategy
 * decides what stays queued: most use AddToEndSingleStrategy, while the two transient messages,
 * showCodeSentError and showResendTimeoutMessage, use OneExecutionStateStrategy.
 */
package com.zenberel.delivery.ui.authorization.verify;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.zenberel.delivery.ui.authorization.verify.models.PhoneCode;

public class VerifyViewState extends MvpViewState<VerifyView> implements VerifyView {

   @Override
   public void showResendCodeProgress() {
      VerifyViewState.ShowResendCodeProgressCommand command = new VerifyViewState.ShowResendCodeProgressCommand();
      // beforeApply must run before the view check because that is where the command enters the
      // queue; with no view attached the call lives only there and is replayed when a view
      // attaches.
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      // Every view in the set receives the same call, so several attached views stay in step.
      for (VerifyView view : this.views) {
         view.showResendCodeProgress();
      }

      // afterApply runs only after live delivery, letting the strategy drop commands meant to run
      // once; on the early return above it is skipped and the command stays queued.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideRequestVerificationFailure() {
      VerifyViewState.HideRequestVerificationFailureCommand command = new VerifyViewState.HideRequestVerificationFailureCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.hideRequestVerificationFailure();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showNextStepProgress() {
      VerifyViewState.ShowNextStepProgressCommand command = new VerifyViewState.ShowNextStepProgressCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.showNextStepProgress();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void setNextStepEnabled(boolean enabled) {
      // The boolean is captured in the command so a replay restores the last state; a newer call
      // replaces the older one, so false then true leaves only true queued.
      VerifyViewState.SetNextStepEnabledCommand command = new VerifyViewState.SetNextStepEnabledCommand(enabled);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.setNextStepEnabled(enabled);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showCodeSentError(String message) {
      // Its command uses OneExecutionStateStrategy, so the message reaches a view once and is not
      // shown again after the view reattaches.
      VerifyViewState.ShowCodeSentErrorCommand command = new VerifyViewState.ShowCodeSentErrorCommand(message);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.showCodeSentError(message);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showRequestVerificationFailure(String message) {
      // This failure uses AddToEndSingleStrategy, so it stays queued and is redisplayed on
      // reattachment; a later hideRequestVerificationFailure is queued after it, so replay ends
      // hidden.
      VerifyViewState.ShowRequestVerificationFailureCommand command = new VerifyViewState.ShowRequestVerificationFailureCommand(message);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.showRequestVerificationFailure(message);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideNextStepProgress() {
      // Show and hide are separate command classes, and the strategy removes only earlier commands
      // of the same class: show, hide, show leaves hide then show queued, and replay ends with
      // progress shown.
      VerifyViewState.HideNextStepProgressCommand command = new VerifyViewState.HideNextStepProgressCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.hideNextStepProgress();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideResendCodeProgress() {
      // Pairs with showResendCodeProgress the same way; the replay order of the two commands
      // decides the final indicator state.
      VerifyViewState.HideResendCodeProgressCommand command = new VerifyViewState.HideResendCodeProgressCommand();
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.hideResendCodeProgress();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void setOneTimePassword(PhoneCode.ValidPhoneCode oneTimePassword) {
      // The ValidPhoneCode reference is kept in the command for replay, so a reattached view is
      // filled with the most recently set code.
      VerifyViewState.SetOneTimePasswordCommand command = new VerifyViewState.SetOneTimePasswordCommand(oneTimePassword);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.setOneTimePassword(oneTimePassword);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showResendTimeoutMessage(String message) {
      // Another OneExecutionStateStrategy call: after delivery to a live view the command is
      // dropped, so the timeout text is not repeated.
      VerifyViewState.ShowResendTimeoutMessageCommand command = new VerifyViewState.ShowResendTimeoutMessageCommand(message);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.showResendTimeoutMessage(message);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void setPhoneNumberBody(String phoneNumber) {
      // Only the latest phone text survives in the queue, which is what a recreated view needs to
      // redraw.
      VerifyViewState.SetPhoneNumberBodyCommand command = new VerifyViewState.SetPhoneNumberBodyCommand(phoneNumber);
      this.viewCommands.beforeApply(command);
      if(this.hasNotView()) {
         return;
      }

      for (VerifyView view : this.views) {
         view.setPhoneNumberBody(phoneNumber);
      }

      this.viewCommands.afterApply(command);
   }

   /**
    * The string passed to ViewCommand is the command's tag; both strategies used here match queued
    * commands by command class, not by tag.
    */
   public class ShowCodeSentErrorCommand extends ViewCommand<VerifyView> {
      /**
       * Held so the message can still be delivered if the command is queued when a view attaches.
       */
      public final String message;

      ShowCodeSentErrorCommand(String message) {
         super("showCodeSentError", OneExecutionStateStrategy.class);
         this.message = message;
      }

      public void dispatch(VerifyView view) {
         view.showCodeSentError(this.message);
      }

      /**
       * apply, which the view state uses when replaying queued commands, only delegates to
       * dispatch.
       */
      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class SetPhoneNumberBodyCommand extends ViewCommand<VerifyView> {
      public final String phoneNumber;

      SetPhoneNumberBodyCommand(String phoneNumber) {
         super("setPhoneNumberBody", AddToEndSingleStrategy.class);
         this.phoneNumber = phoneNumber;
      }

      public void dispatch(VerifyView view) {
         view.setPhoneNumberBody(this.phoneNumber);
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class SetNextStepEnabledCommand extends ViewCommand<VerifyView> {
      public final boolean enabled;

      SetNextStepEnabledCommand(boolean enabled) {
         super("setNextStepEnabled", AddToEndSingleStrategy.class);
         this.enabled = enabled;
      }

      public void dispatch(VerifyView view) {
         view.setNextStepEnabled(this.enabled);
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class ShowResendTimeoutMessageCommand extends ViewCommand<VerifyView> {
      public final String message;

      ShowResendTimeoutMessageCommand(String message) {
         super("showResendTimeoutMessage", OneExecutionStateStrategy.class);
         this.message = message;
      }

      public void dispatch(VerifyView view) {
         view.showResendTimeoutMessage(this.message);
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   /**
    * Carries no arguments; the strategy keeps at most one of these queued at a time.
    */
   public class ShowNextStepProgressCommand extends ViewCommand<VerifyView> {
      ShowNextStepProgressCommand() {
         super("showNextStepProgress", AddToEndSingleStrategy.class);
      }

      public void dispatch(VerifyView view) {
         view.showNextStepProgress();
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class HideNextStepProgressCommand extends ViewCommand<VerifyView> {
      HideNextStepProgressCommand() {
         super("hideNextStepProgress", AddToEndSingleStrategy.class);
      }

      public void dispatch(VerifyView view) {
         view.hideNextStepProgress();
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class ShowResendCodeProgressCommand extends ViewCommand<VerifyView> {
      ShowResendCodeProgressCommand() {
         super("showResendCodeProgress", AddToEndSingleStrategy.class);
      }

      public void dispatch(VerifyView view) {
         view.showResendCodeProgress();
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class HideResendCodeProgressCommand extends ViewCommand<VerifyView> {
      HideResendCodeProgressCommand() {
         super("hideResendCodeProgress", AddToEndSingleStrategy.class);
      }

      public void dispatch(VerifyView view) {
         view.hideResendCodeProgress();
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   public class ShowRequestVerificationFailureCommand extends ViewCommand<VerifyView> {
      public final String message;

      ShowRequestVerificationFailureCommand(String message) {
         super("showRequestVerificationFailure", AddToEndSingleStrategy.class);
         this.message = message;
      }

      public void dispatch(VerifyView view) {
         view.showRequestVerificationFailure(this.message);
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   /**
    * Holds no data; its only effect is the hide call, queued after any show command so replay ends
    * hidden.
    */
   public class HideRequestVerificationFailureCommand extends ViewCommand<VerifyView> {
      HideRequestVerificationFailureCommand() {
         super("hideRequestVerificationFailure", AddToEndSingleStrategy.class);
      }

      public void dispatch(VerifyView view) {
         view.hideRequestVerificationFailure();
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }

   /**
    * The public final field fixes the code at creation, so a replay delivers exactly what was set.
    */
   public class SetOneTimePasswordCommand extends ViewCommand<VerifyView> {
      public final PhoneCode.ValidPhoneCode oneTimePassword;

      SetOneTimePasswordCommand(PhoneCode.ValidPhoneCode oneTimePassword) {
         super("setOneTimePassword", AddToEndSingleStrategy.class);
         this.oneTimePassword = oneTimePassword;
      }

      public void dispatch(VerifyView view) {
         view.setOneTimePassword(this.oneTimePassword);
      }

      @Override
      public void apply(VerifyView view) {
         dispatch(view);
      }
   }
}
