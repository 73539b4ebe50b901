/*
 * Rupiah settings: dot grouping, comma decimals, and Rp before the amount with a non-breaking
 * space, so 1234.5 gives Rp 1.234,50.
 */
package ru.mibetec.base.formatter.currency.local

import java.util.Locale

class IndonesianRupiahFormat(locale: Locale) : CurrencyFormatUtils(locale) {
    override val currencySymbol: String = "Rp"

    override val groupingSeparator: Char = '.'

    override val decimalSeparator: Char = ','

    override val pattern: String = "#,###.##"

    override val patternWithCurrency: String = "$currencySymbol\u00A0${pattern}"
}
