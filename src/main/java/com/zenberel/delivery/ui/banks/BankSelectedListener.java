package com.zenberel.delivery.ui.banks;

import com.zenberel.delivery.model.banks.local.Bank;

/**
 * Listener for event of bank select.
 */
public interface BankSelectedListener {
    /**
     * Called with the bank the user picked from the selector.
     */
    public void onBankSelected(Bank bank);
}
