/*
 * Supplies a CurrencyFormatUtils, which the module turns into injectable formatting utilities.
 */
package app.currencyformat;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public interface CurrencyFormatProvider {
  CurrencyFormatUtils getCurrencyFormatUtils();
}
