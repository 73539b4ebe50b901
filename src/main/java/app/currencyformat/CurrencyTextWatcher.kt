package app.currencyformat

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Formats a money field while it is typed in (currency symbol and grouping as currencyUtils
 * writes them) and reports each entered amount; an empty field is zero. Only digits and one
 * decimal separator count; the fraction keeps what was typed, up to the currency's decimal
 * places.
 */
class CurrencyTextWatcher(
    private val currencyUtils: CurrencyFormatUtils,
    private val onAmountChanged: (BigDecimal) -> Unit
) : TextWatcher {

    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val separator = currencyUtils.decimalSeparator
        val input = s.filter { it.isDigit() || it == separator }.toString()
        val integerPart = input.substringBefore(separator).trimStart('0')
        val hasFraction = input.contains(separator) && currencyUtils.maxDecimalPlaces > 0
        val fraction = if (hasFraction) {
            input.substringAfter(separator).filter { it.isDigit() }.take(currencyUtils.maxDecimalPlaces)
        } else {
            ""
        }
        val amount = if (integerPart.isEmpty() && fraction.isEmpty()) {
            BigDecimal.ZERO
        } else {
            BigDecimal("${integerPart.ifEmpty { "0" }}.${fraction.ifEmpty { "0" }}")
        }
        val formatted = if (input.isEmpty()) "" else format(integerPart, hasFraction, fraction)
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
        onAmountChanged(amount)
    }

    /** The typed fraction goes right after the integer part's last digit. */
    private fun format(integerPart: String, hasFraction: Boolean, fraction: String): String {
        val whole = currencyUtils.formatForTextWatcher(BigDecimal(integerPart.ifEmpty { "0" }))
        if (!hasFraction) return whole
        val end = whole.indexOfLast { it.isDigit() } + 1
        return whole.substring(0, end) + currencyUtils.decimalSeparator + fraction + whole.substring(end)
    }
}
