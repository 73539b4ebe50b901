package com.zenberel.delivery.locale

import app.currencyformat.CurrencyFormatModule
import app.phone.di.PhoneFormatterModule
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryManager
import ru.mibetec.base.model.country.Language

/**
 * Static access to the phone and money formats of the current country and language, for code
 * that can't have them injected (the injected ones come from PhoneFormatterModule and
 * CurrencyFormatModule). A new instance is made once the country or the language changes.
 */
class LocaleFactory private constructor(val country: Country, val language: Language) {

    val phoneFormatter: PhoneFormat = PhoneFormatterModule().createPhoneUtilsProvider(country).getUtils()

    val phoneHelper = PhoneHelper(phoneFormatter)

    val priceFormatter = PriceFormatter(
        CurrencyFormatModule().provideCurrencyFormatProvider(country, language).currencyFormatUtils
    )

    companion object {
        private var instance: LocaleFactory? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LocaleFactory {
            val store = CountryManager.instance.countryProvider()
            val country = store.getCurrentCountry()
            val language = store.getCurrentLanguage()
            return instance?.takeIf { it.country == country && it.language == language }
                ?: LocaleFactory(country, language).also { instance = it }
        }
    }
}
