package com.zenberel.delivery.locale

import android.text.Spannable
import android.text.SpannableString
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Money of the current country with its currency symbol (CurrencyFormatUtils).
 */
class PriceFormatter(private val utils: CurrencyFormatUtils) {

    /** A missing amount prints as 0. */
    fun formatMoney(value: BigDecimal?): String = utils.formatWithCurrency(value ?: BigDecimal.ZERO)

    /**
     * A timed order's price grows with its time, so it shows as a lower bound: a "+" after the
     * amount (as CurrencyFormat.MORE_FORMAT does).
     */
    @JvmOverloads
    fun format(value: BigDecimal?, isTimed: Boolean = false): Spannable =
        SpannableString(if (isTimed) formatMoney(value) + "+" else formatMoney(value))
}
