package app.currencyformat

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language

// Money as the order, wallet and payout screens show it: the country's currency and separators, whole amounts without
// decimals, and cents cut off rather than rounded up.
class CurrencyFormatModuleTest {

    private fun money(country: Country, language: Language) =
        CurrencyFormatModule().run { provideCurrencyFormatUtils(provideCurrencyFormatProvider(country, language)) }

    @Test
    fun amountsTakeTheCountrysCurrencyAndAreNeverRoundedUp() {
        val rupees = money(Country.IN, Language.INDIAN_ENGLISH)
        assertEquals("₹\u00A01,250", rupees.formatWithCurrency(BigDecimal("1250")))
        assertEquals("₹\u00A012.50", rupees.formatWithCurrency(BigDecimal("12.5")))
        assertEquals("₹\u00A099.99", rupees.formatWithCurrency(BigDecimal("99.999")))

        assertEquals("1.234,50\u00A0₺", money(Country.TR, Language.TURKISH).formatWithCurrency(BigDecimal("1234.5")))
    }
}
