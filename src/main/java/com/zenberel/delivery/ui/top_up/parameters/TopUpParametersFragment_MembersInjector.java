/*
 * Assigns the fragment's currencyFormatter field directly, so that field must stay visible to this
 * package and is set only when this runs.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public abstract class TopUpParametersFragment_MembersInjector {
  public static void injectCurrencyFormatter(
      TopUpParametersFragment instance, CurrencyFormatUtils currencyFormatter) {
    instance.currencyFormatter = currencyFormatter;
  }
}
