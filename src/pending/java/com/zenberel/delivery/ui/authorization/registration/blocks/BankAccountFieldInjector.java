/*
 * Writes the given bank provider into the bank account field fragment's bankProvider field,
 * storing whatever is passed.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import app.bank.BankProvider;

public abstract class BankAccountFieldInjector {
    public static void injectBankAccount(RegistrationBankAccountFieldFragment registrationBankAccountFieldFragment, BankProvider bankProvider) {
        registrationBankAccountFieldFragment.bankProvider = bankProvider;
    }
}
