/*
 * Writes a given currency formatter straight into a withdrawal fragment's field, replacing
 * whatever that field held.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public abstract class WithdrawFragmentInjector {
    public static void injectCurrencyFormatter(WithdrawFragment withdrawFragment, CurrencyFormatUtils currencyFormatUtils) {
        withdrawFragment.currencyFormatUtils = currencyFormatUtils;
    }
}
