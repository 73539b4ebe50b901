/*
 * Chains phone setup: a Country yields a new CountryPhoneUtilsProvider, the provider yields its
 * PhoneFormat, and that object serves as the PhoneNumberConverter.
 */
package app.phone.di

import app.phone.converter.PhoneNumberConverter
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.country.Country

class PhoneFormatterModule {

    fun createPhoneUtilsProvider(
        country: Country
    ): PhoneFormatProvider {
        return CountryPhoneUtilsProvider(country)
    }

    fun provideUtils(provider: PhoneFormatProvider): PhoneFormat {
        return provider.getUtils()
    }

    /**
     * Returns the argument itself, which compiles because PhoneFormat is a PhoneNumberConverter.
     */
    fun toFormatter(utils: PhoneFormat): PhoneNumberConverter {
        return utils
    }
}
