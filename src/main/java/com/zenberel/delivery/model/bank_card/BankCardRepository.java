/*
 * Declares the binding-page request as an untyped Single and unbinding as a Completable.
 */
package com.zenberel.delivery.model.bank_card;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface BankCardRepository {
   Single requestBankCardBindingPage();

   Completable unbindBankCard();
}
