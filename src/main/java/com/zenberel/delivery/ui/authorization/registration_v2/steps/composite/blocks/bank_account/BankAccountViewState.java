/*
 * Sits between a presenter and its attached bank account views, so view calls made while no view
 * is attached are kept and replayed later. Each interface method wraps its argument in a matching
 * nested command, lets the inherited command queue record it, and then forwards the same call to
 * every attached view. The queue is the state all methods share, and a view that attaches later
 * gets the recorded commands through each command's apply method. Every command uses
 * AddToEndSingleStrategy, so the queue holds at most one entry per method, carrying its latest
 * argument.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account;

import com.zenberel.delivery.model.banks.local.Bank;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BankAccountViewState extends MvpViewState implements BankAccountView {
   /**
    * Template shared by all eleven setters below: record the command, then push it to live views.
    * Any change to this order has to be repeated in each of them.
    */
   @Override
   public void setAccountNumberHint(String hint) {
      AccountNumberHintCommand command = new AccountNumberHintCommand(hint);
      // Recorded before the view check so the value survives when no view is attached. The
      // strategy drops an earlier command of the same kind, so hints A then B leave only B queued
      // for replay.
      this.viewCommands.beforeApply(command);
      // With no view attached the method stops here, and the queued command is what a view
      // receives once it attaches.
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountNumberHint(hint);
         }

         // Runs only after the call has reached the attached views, so the queue's strategy can
         // finish handling the command.
         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAccountHolderName(String accountHolderName) {
      AccountHolderNameCommand command = new AccountHolderNameCommand(accountHolderName);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountHolderName(accountHolderName);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAccountNumber(String accountNumber) {
      AccountNumberCommand command = new AccountNumberCommand(accountNumber);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountNumber(accountNumber);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setSelectedBank(Bank selectedBank) {
      // The command keeps the Bank reference itself, so replay hands a new view the same object
      // the presenter passed, including any later changes to it.
      SelectedBankCommand command = new SelectedBankCommand(selectedBank);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setSelectedBank(selectedBank);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAccountHolderHint(String hint) {
      AccountHolderHintCommand command = new AccountHolderHintCommand(hint);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountHolderHint(hint);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setBanksListHint(String hint) {
      BanksListHintCommand command = new BanksListHintCommand(hint);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setBanksListHint(hint);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setBanksList(List banks) {
      // The command stores the list reference, not a copy. Changing that list after this call also
      // changes what a later-attached view receives on replay.
      BanksListCommand command = new BanksListCommand(banks);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setBanksList(banks);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAccountNumberFieldVisible(boolean visible) {
      // Visibility flags replace one another in the queue: true then false leaves only false, so a
      // view attaching afterwards starts with the field hidden.
      AccountNumberFieldVisibleCommand command = new AccountNumberFieldVisibleCommand(visible);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountNumberFieldVisible(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAccountNumberMaxLength(int length) {
      // The length is passed through unchecked, so zero or negative values reach the views as
      // given.
      AccountNumberMaxLengthCommand command = new AccountNumberMaxLengthCommand(length);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountNumberMaxLength(length);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAccountHolderFieldVisible(boolean visible) {
      AccountHolderFieldVisibleCommand command = new AccountHolderFieldVisibleCommand(visible);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setAccountHolderFieldVisible(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setRequiredMarkVisible(boolean visible) {
      RequiredMarkVisibleCommand command = new RequiredMarkVisibleCommand(visible);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            BankAccountView view = (BankAccountView)iterator.next();
            view.setRequiredMarkVisible(visible);
         }

         this.viewCommands.afterApply(command);
      }
   }

   /**
    * Each nested command pairs one view method with its captured argument. The tag given to the
    * superclass is that method's name, and the strategy class decides how the command replaces
    * older queue entries.
    */
   public class AccountNumberFieldVisibleCommand extends ViewCommand {
      public final boolean visible;

      AccountNumberFieldVisibleCommand(boolean visible) {
         super("setAccountNumberFieldVisible", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      /**
       * Called from apply when the queue replays this command, and repeats the original call with
       * the stored flag.
       */
      public void invokeOn(BankAccountView view) {
         view.setAccountNumberFieldVisible(this.visible);
      }

      @Override
      public void apply(MvpView view) {
         // The cast assumes every view handed to this view state implements BankAccountView. Any
         // other type throws ClassCastException on replay.
         invokeOn((BankAccountView)view);
      }
   }

   public class AccountNumberMaxLengthCommand extends ViewCommand {
      public final int maxLength;

      AccountNumberMaxLengthCommand(int maxLength) {
         super("setAccountNumberMaxLength", AddToEndSingleStrategy.class);
         this.maxLength = maxLength;
      }

      public void invokeOn(BankAccountView view) {
         view.setAccountNumberMaxLength(this.maxLength);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class AccountNumberCommand extends ViewCommand {
      public final String number;

      AccountNumberCommand(String number) {
         super("setAccountNumber", AddToEndSingleStrategy.class);
         this.number = number;
      }

      public void invokeOn(BankAccountView view) {
         view.setAccountNumber(this.number);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class AccountNumberHintCommand extends ViewCommand {
      public final String hint;

      AccountNumberHintCommand(String hint) {
         super("setAccountNumberHint", AddToEndSingleStrategy.class);
         this.hint = hint;
      }

      public void invokeOn(BankAccountView view) {
         view.setAccountNumberHint(this.hint);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class AccountHolderFieldVisibleCommand extends ViewCommand {
      public final boolean visible;

      AccountHolderFieldVisibleCommand(boolean visible) {
         super("setAccountHolderFieldVisible", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      public void invokeOn(BankAccountView view) {
         view.setAccountHolderFieldVisible(this.visible);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class AccountHolderNameCommand extends ViewCommand {
      public final String holderName;

      AccountHolderNameCommand(String holderName) {
         super("setAccountHolderName", AddToEndSingleStrategy.class);
         this.holderName = holderName;
      }

      public void invokeOn(BankAccountView view) {
         view.setAccountHolderName(this.holderName);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class AccountHolderHintCommand extends ViewCommand {
      public final String hint;

      AccountHolderHintCommand(String hint) {
         super("setAccountHolderHint", AddToEndSingleStrategy.class);
         this.hint = hint;
      }

      public void invokeOn(BankAccountView view) {
         view.setAccountHolderHint(this.hint);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class RequiredMarkVisibleCommand extends ViewCommand {
      public final boolean visible;

      RequiredMarkVisibleCommand(boolean visible) {
         super("setRequiredMarkVisible", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      public void invokeOn(BankAccountView view) {
         view.setRequiredMarkVisible(this.visible);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class BanksListHintCommand extends ViewCommand {
      public final String hint;

      BanksListHintCommand(String hint) {
         super("setBanksListHint", AddToEndSingleStrategy.class);
         this.hint = hint;
      }

      public void invokeOn(BankAccountView view) {
         view.setBanksListHint(this.hint);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class BanksListCommand extends ViewCommand {
      /**
       * Holds the same list the presenter passed to setBanksList, so it reflects later edits to
       * that list.
       */
      public final List banks;

      BanksListCommand(List banks) {
         super("setBanksList", AddToEndSingleStrategy.class);
         this.banks = banks;
      }

      public void invokeOn(BankAccountView view) {
         view.setBanksList(this.banks);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }

   public class SelectedBankCommand extends ViewCommand {
      public final Bank bank;

      SelectedBankCommand(Bank bank) {
         super("setSelectedBank", AddToEndSingleStrategy.class);
         this.bank = bank;
      }

      public void invokeOn(BankAccountView view) {
         view.setSelectedBank(this.bank);
      }

      @Override
      public void apply(MvpView view) {
         invokeOn((BankAccountView)view);
      }
   }
}
