/*
 * Sets the form fragment's currencyFormatUtils field directly from the given instance; calling it
 * again replaces the earlier value.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public abstract class GoodsAndServicesTaxFormFragmentMembersInjector {
  public static void injectCurrencyFormatUtils(GoodsAndServicesTaxFormFragment instance,
      CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatUtils = currencyFormatUtils;
  }
}
