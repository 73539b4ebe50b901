/*
 * Lets the presenter drive the promo-code view whether or not a view is attached. Each interface
 * method wraps its argument in a command and lets the command queue decide what to keep. It then
 * calls every attached view and marks the command as applied. When no view is attached, the
 * command is only queued, and Moxy replays queued commands when a view attaches. All commands
 * except the entered-text one use AddToEndSingleStrategy, so the queue holds only the latest
 * command of each kind.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records view commands and forwards them to the attached views.
public class RegistrationV2PromoCodeViewState
   extends MvpViewState<RegistrationV2PromoCodeView>
   implements RegistrationV2PromoCodeView {
   /**
    * Keeps the description so it can be replayed. When this command is added,
    * AddToEndSingleStrategy drops any earlier description command, so a newly attached view sees
    * only the latest description.
    */
   public class SetPromoCodeDescriptionCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      public final String description;

      SetPromoCodeDescriptionCommand(String description) {
         super("setPromoCodeDescription", AddToEndSingleStrategy.class);
         this.description = description;
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.setPromoCodeDescription(this.description);
      }

      /**
       * The command queue calls apply during replay. It routes to applyTo, so replayed commands
       * and live calls run the same view method.
       */
      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   public class SetPromoCodeHintCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      public final String hint;

      SetPromoCodeHintCommand(String hint) {
         super("setPromoCodeHint", AddToEndSingleStrategy.class);
         this.hint = hint;
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.setPromoCodeHint(this.hint);
      }

      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   public class SetPromoCodeTextCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      public final String text;

      SetPromoCodeTextCommand(String text) {
         // OneExecutionStateStrategy keeps this command only until one delivery. Text set while no
         // view is attached reaches the next view that attaches. Once delivered, the text is not
         // pushed again to views that attach later.
         super("setPromoCodeText", OneExecutionStateStrategy.class);
         this.text = text;
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.setPromoCodeText(this.text);
      }

      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   /**
    * The color is passed through as a plain int. Because queued commands of this kind are
    * replaced, two calls with no view attached leave only the second value for replay.
    */
   public class SetVerificationStatusColorCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      public final int color;

      SetVerificationStatusColorCommand(int color) {
         super("setVerificationStatusColor", AddToEndSingleStrategy.class);
         this.color = color;
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.setVerificationStatusColor(this.color);
      }

      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   public class SetVerificationStatusTextCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      public final String text;

      SetVerificationStatusTextCommand(String text) {
         super("setVerificationStatusText", AddToEndSingleStrategy.class);
         this.text = text;
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.setVerificationStatusText(this.text);
      }

      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   /**
    * Show and hide are separate command classes, so AddToEndSingleStrategy never lets one replace
    * the other. After show then hide, the queue holds both in that order and replay ends hidden. A
    * second show removes the first one and moves to the end, so replay then ends shown.
    */
   public class ShowVerificationProgressCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      ShowVerificationProgressCommand() {
         super("showVerificationProgress", AddToEndSingleStrategy.class);
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.showVerificationProgress();
      }

      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   /**
    * Pairs with the show command. Whichever of the two was called last sits at the end of the
    * queue and decides the replayed visibility.
    */
   public class HideVerificationProgressCommand extends ViewCommand<RegistrationV2PromoCodeView> {
      HideVerificationProgressCommand() {
         super("hideVerificationProgress", AddToEndSingleStrategy.class);
      }

      public void applyTo(RegistrationV2PromoCodeView view) {
         view.hideVerificationProgress();
      }

      @Override
      public void apply(RegistrationV2PromoCodeView view) {
         applyTo(view);
      }
   }

   @Override
   public void setPromoCodeDescription(String description) {
      RegistrationV2PromoCodeViewState.SetPromoCodeDescriptionCommand command = new RegistrationV2PromoCodeViewState.SetPromoCodeDescriptionCommand(description);
      // beforeApply runs before the view check, so the command is queued even when nothing is
      // attached. That is what lets a view that attaches later receive it.
      this.viewCommands.beforeApply(command);
      // hasNotView is true when no view is attached. In that case the loop and afterApply are both
      // skipped and the command only waits in the queue.
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         // The loop calls the view method directly with the argument instead of going through the
         // command. Both paths end in the same view call.
         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).setPromoCodeDescription(description);
         }

         // afterApply lets the strategy react to a live delivery. For the AddToEndSingleStrategy
         // commands the queue stays as it is.
         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setPromoCodeHint(String hint) {
      RegistrationV2PromoCodeViewState.SetPromoCodeHintCommand command = new RegistrationV2PromoCodeViewState.SetPromoCodeHintCommand(hint);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).setPromoCodeHint(hint);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setPromoCodeText(String text) {
      // The flow is the same as the other methods, but under OneExecutionStateStrategy the
      // afterApply step removes this command once any attached view has received it.
      RegistrationV2PromoCodeViewState.SetPromoCodeTextCommand command = new RegistrationV2PromoCodeViewState.SetPromoCodeTextCommand(text);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).setPromoCodeText(text);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setVerificationStatusColor(int color) {
      // Same flow as the other setters. The color reaches the attached views now and replaces any
      // earlier queued color.
      RegistrationV2PromoCodeViewState.SetVerificationStatusColorCommand command = new RegistrationV2PromoCodeViewState.SetVerificationStatusColorCommand(color);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).setVerificationStatusColor(color);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setVerificationStatusText(String text) {
      RegistrationV2PromoCodeViewState.SetVerificationStatusTextCommand command = new RegistrationV2PromoCodeViewState.SetVerificationStatusTextCommand(text);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).setVerificationStatusText(text);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void showVerificationProgress() {
      // No argument is carried, so the command only records that progress was shown. Its position
      // in the queue relative to the hide command is what matters for replay.
      RegistrationV2PromoCodeViewState.ShowVerificationProgressCommand command = new RegistrationV2PromoCodeViewState.ShowVerificationProgressCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).showVerificationProgress();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void hideVerificationProgress() {
      // Mirrors showVerificationProgress with its own command class. Calling it with no view
      // attached keeps an earlier show command queued before this hide command.
      RegistrationV2PromoCodeViewState.HideVerificationProgressCommand command = new RegistrationV2PromoCodeViewState.HideVerificationProgressCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while (iterator.hasNext()) {
            ((RegistrationV2PromoCodeView)iterator.next()).hideVerificationProgress();
         }

         this.viewCommands.afterApply(command);
      }
   }
}
