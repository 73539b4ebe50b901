/*
 * Dagger factory that builds a CurrencyFormatProvider from the current Country and Language. On
 * each get() it reads both values from their providers and passes them to CurrencyFormatModule.
 * The static create and provide methods let a component build the factory or call the module
 * directly. A null result from the module fails at once through checkNotNull.
 */
package app.currencyformat;

import dagger.internal.Factory;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;

public final class CurrencyFormatProviderFactory implements Factory {
  private final CurrencyFormatModule module;

  private final javax.inject.Provider countryProvider;

  private final javax.inject.Provider languageProvider;

  public CurrencyFormatProviderFactory(CurrencyFormatModule module, javax.inject.Provider countryProvider,
      javax.inject.Provider languageProvider) {
    this.module = module;
    this.countryProvider = countryProvider;
    this.languageProvider = languageProvider;
  }

  public static CurrencyFormatProviderFactory create(CurrencyFormatModule module,
      javax.inject.Provider countryProvider, javax.inject.Provider languageProvider) {
    return new CurrencyFormatProviderFactory(module, countryProvider, languageProvider);
  }

  public static CurrencyFormatProvider provideCurrencyFormatProvider(CurrencyFormatModule module,
      Country country, Language language) {
    return dagger.internal.Preconditions.checkNotNull(module.provideCurrencyFormatProvider(country, language));
  }

  @Override
  public CurrencyFormatProvider get() {
    // Both providers are read again on every call, so this factory caches nothing. The casts are
    // needed because the providers are raw types.
    return provideCurrencyFormatProvider(module, (Country) countryProvider.get(), (Language) languageProvider.get());
  }
}
