/*
 * Dagger factory for CurrencyFormatUtils. get() resolves a CurrencyFormatProvider and hands it to
 * CurrencyFormatModule, whose result must be non-null or checkNotNull throws.
 */
package app.currencyformat;

import dagger.internal.Factory;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class CurrencyFormatUtilsFactory implements Factory {
  private final CurrencyFormatModule module;

  private final javax.inject.Provider currencyFormatProvider;

  public CurrencyFormatUtilsFactory(CurrencyFormatModule module, javax.inject.Provider currencyFormatProvider) {
    this.module = module;
    this.currencyFormatProvider = currencyFormatProvider;
  }

  public static CurrencyFormatUtilsFactory create(CurrencyFormatModule module,
      javax.inject.Provider currencyFormatProvider) {
    return new CurrencyFormatUtilsFactory(module, currencyFormatProvider);
  }

  public static CurrencyFormatUtils provideCurrencyFormatUtils(CurrencyFormatModule module,
      CurrencyFormatProvider currencyFormatProvider) {
    return dagger.internal.Preconditions.checkNotNull(module.provideCurrencyFormatUtils(currencyFormatProvider));
  }

  @Override
  public CurrencyFormatUtils get() {
    // The raw Provider forces this cast, so a wrongly bound type fails here at runtime with a
    // ClassCastException rather than at compile time.
    return provideCurrencyFormatUtils(module, (CurrencyFormatProvider) currencyFormatProvider.get());
  }
}
