/*
 * Empty abstract base type for the bank-account package; it declares no members.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

public abstract class BankAccountBase {
}
