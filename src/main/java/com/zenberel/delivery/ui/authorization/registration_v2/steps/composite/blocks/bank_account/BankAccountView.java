/*
 * Declares the calls a presenter can make on the bank account block: filling the bank list and the
 * selected bank, setting hints and entered values, limiting account number length, and showing or
 * hiding the fields and the required mark.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account;

import com.zenberel.delivery.model.banks.local.Bank;

import java.util.List;

import moxy.MvpView;

public interface BankAccountView extends MvpView {
   void setBanksList(List banks);

   void setAccountHolderHint(String hint);

   void setSelectedBank(Bank bank);

   void setBanksListHint(String hint);

   void setRequiredMarkVisible(boolean visible);

   void setAccountNumberHint(String hint);

   void setAccountNumberMaxLength(int maxLength);

   void setAccountHolderName(String holderName);

   void setAccountHolderFieldVisible(boolean visible);

   void setAccountNumber(String number);

   void setAccountNumberFieldVisible(boolean visible);
}
