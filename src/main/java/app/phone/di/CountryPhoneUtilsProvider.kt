/*
 * Picks the PhoneFormat implementation for a Country once, at construction, and hands out that
 * same object through getUtils.
 */
package app.phone.di

import ru.mibetec.base.formatter.phone.local.BrazilPhoneFormat
import ru.mibetec.base.formatter.phone.local.IndiaPhoneFormat
import ru.mibetec.base.formatter.phone.local.IndonesiaPhoneFormat
import ru.mibetec.base.formatter.phone.local.MexicoPhoneFormat
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.formatter.phone.local.TurkeyPhoneFormat
import ru.mibetec.base.model.country.Country

class CountryPhoneUtilsProvider(country: Country): PhoneFormatProvider {

    private val utils: PhoneFormat

    companion object {
        /**
         * Shared across all instances; each construction overwrites it with the newest provider.
         */
        private var instance: PhoneFormatProvider? = null
    }


    init {
        instance = this
        // The when has no else branch, so it compiles only while these five cases cover every
        // Country; any new Country needs a mapping here.
        utils = when(country) {
            Country.IN -> IndiaPhoneFormat()
            Country.TR -> TurkeyPhoneFormat()
            Country.BR -> BrazilPhoneFormat()
            Country.MX -> MexicoPhoneFormat()
            Country.ID -> IndonesiaPhoneFormat()
        }
    }


    override fun getUtils(): PhoneFormat {
        return utils
    }
}
