/*
 * US dollar settings: comma grouping, dot decimals, up to two fraction digits and no space after
 * the symbol, so 1234.5 gives $1,234.50.
 */
package ru.mibetec.base.formatter.currency.local

import java.util.Locale

class DollarFormat(locale: Locale) : CurrencyFormatUtils(locale) {
    override val currencySymbol: String = "$"

    override val groupingSeparator: Char = ','

    override val decimalSeparator: Char = '.'

    override val pattern: String = "#,###.##"

    override val patternWithCurrency: String = "${currencySymbol}${pattern}"
}
