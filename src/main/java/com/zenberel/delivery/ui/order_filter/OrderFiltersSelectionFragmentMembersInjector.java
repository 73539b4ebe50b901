/*
 * Assigns the given CurrencyFormatUtils straight into an OrderFiltersSelectionFragment's
 * currencyFormatter field, with no null check or copy.
 */
package com.zenberel.delivery.ui.order_filter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public abstract class OrderFiltersSelectionFragmentMembersInjector {
  public static void injectCurrencyFormatUtils(
      OrderFiltersSelectionFragment instance, CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatter = currencyFormatUtils;
  }
}
