package ru.mibetec.base.formatter.currency.local

import java.util.Locale

// INR number format:
// The 3 rightmost digits are grouped by three, the others are grouped by two digits.
class IndianRupeeFormat(locale: Locale) : CurrencyFormatUtils(locale) {
    override val currencySymbol: String = "₹"

    override val groupingSeparator: Char = ','

    override val decimalSeparator: Char = '.'

    override val pattern: String = "##,##,##,###.##"

    /**
     * The symbol precedes the amount after a non-breaking space, with up to two decimal places
     * after '.'.
     */
    override val patternWithCurrency: String = "$currencySymbol\u00A0${pattern}"
}
