package app.currencyformat

import ru.mibetec.base.formatter.currency.local.BrazilRealFormat
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.currency.local.DollarFormat
import ru.mibetec.base.formatter.currency.local.IndianRupeeFormat
import ru.mibetec.base.formatter.currency.local.IndonesianRupiahFormat
import ru.mibetec.base.formatter.currency.local.TurkishLiraFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language

/**
 * Money is written in the selected country's currency, in the app language's locale.
 */
class CurrencyFormatModule {

    fun provideCurrencyFormatProvider(country: Country, language: Language): CurrencyFormatProvider {
        val locale = language.systemLocale
        // Every country gets its own currency; a new country fails to compile until it is mapped.
        val utils = when (country) {
            Country.IN -> IndianRupeeFormat(locale)
            Country.TR -> TurkishLiraFormat(locale)
            Country.BR -> BrazilRealFormat(locale)
            Country.MX -> DollarFormat(locale)
            Country.ID -> IndonesianRupiahFormat(locale)
        }
        return CurrencyFormatProvider { utils }
    }

    fun provideCurrencyFormatUtils(currencyFormatProvider: CurrencyFormatProvider): CurrencyFormatUtils =
        currencyFormatProvider.currencyFormatUtils
}
