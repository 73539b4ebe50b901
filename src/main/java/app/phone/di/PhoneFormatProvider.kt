package app.phone.di

import ru.mibetec.base.formatter.phone.local.PhoneFormat

/**
 * Gives the phone format of the current country (CountryPhoneUtilsProvider).
 */
interface PhoneFormatProvider {
    fun getUtils(): PhoneFormat
}
