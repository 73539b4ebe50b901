/*
 * Formats point amounts as currency-style text with the currency symbol swapped for another
 * character, optionally followed by a pluralised points label.
 */
package app.currency

import app.resources.StringIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import java.math.BigDecimal

class PointsFormatter(
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings

) {
    fun formatPoints(points: Int): String {
        val bd: BigDecimal = BigDecimal(points)
        return formatDecimal(bd)
    }

    fun formatDecimal(points: BigDecimal): String {
        val format = currencyFormatUtils.formatWithCurrency(points)
        // Every occurrence of currencySymbol in the formatted text is replaced, not only the
        // first.
        return format.replace(currencyFormatUtils.currencySymbol, "\u0524")
    }


    fun formatWithLabel(points: BigDecimal): String {
        val format = formatDecimal(points)
        // The non-breaking space keeps number and label together; intValueExact throws
        // ArithmeticException for values with a fraction, such as 2.5, or outside the Int range.
        return format +
                        '\u00a0' +
                        strings.getTimeString(points.intValueExact(), StringIds.points_one, StringIds.points_few, StringIds.points_many);

    }

    companion object

}
