/*
 * Moxy view contract: a bank list with a selected index, the chosen bank, and a non-editable
 * warning.
 */
package com.zenberel.delivery.ui.banks;

import com.zenberel.delivery.model.banks.local.Bank;

import java.util.List;

import moxy.MvpView;

/**
 * Bank selector view.
 */
public interface BankSelectorView extends MvpView {
    void showNonEditableWarning();
    void showBankSelector(List<Bank> localBanks, Integer bankIndex);
    void showSelectedBank(Bank bank);
}
