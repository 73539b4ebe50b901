/*
 * Builds a PointsFormatter from the given currency utilities and strings, keeping no state of its
 * own.
 */
package app.currency

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings

class CostFormatterFactory {
    fun create(currencyFormatUtils: CurrencyFormatUtils, strings: Strings) =
        PointsFormatter(currencyFormatUtils, strings)
}
