/*
 * Brazilian real settings: dot grouping, comma decimals, up to two fraction digits, and the symbol
 * before the amount with a non-breaking space, so 1234.5 gives R$ 1.234,50.
 */
package ru.mibetec.base.formatter.currency.local

import java.util.Locale

class BrazilRealFormat(locale: Locale) : CurrencyFormatUtils(locale) {
    override val currencySymbol: String = "R$"

    override val groupingSeparator: Char = '.'

    override val decimalSeparator: Char = ','

    override val pattern: String = "#,###.##"

    override val patternWithCurrency: String = "$currencySymbol\u00A0${pattern}"
}
