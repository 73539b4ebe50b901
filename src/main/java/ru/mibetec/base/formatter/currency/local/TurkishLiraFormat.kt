package ru.mibetec.base.formatter.currency.local

import java.util.Locale

class TurkishLiraFormat(locale: Locale) : CurrencyFormatUtils(locale) {

    // In Turkish Lira, the currency symbol comes after the space separator.
    override val currencySymbol: String = "₺"

    override val groupingSeparator: Char = '.'

    override val decimalSeparator: Char = ','

    override val pattern: String = "#,###.##"

    /**
     * A non-breaking space precedes the suffix: 1234.5 gives "1.234,50 ₺".
     */
    override val patternWithCurrency: String = "$pattern\u00A0$currencySymbol"
}
