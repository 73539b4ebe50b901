/*
 * Factory that turns a raw price, a bonus and a delivery time into display text for a payment list
 * item. Each part is computed on its own and stays null when its input is missing or zero, so that
 * part can be left out. The time comment is set only when the time text exists.
 */
package app.ui.items

import util.MathUtils
import app.res.StringResourceIds
import org.joda.time.Seconds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.isNotZero
import java.math.BigDecimal

/** Delivery price and time: cash + bonus */
data class PaymentItem(
    val moneyAmountSpec: AmountSpec?,
    val bonusAmountSpec: AmountSpec?,
    val timeToArriveText: CharSequence?,
    val timeToArriveComment: CharSequence?,
    val acceptRatingDiff: CharSequence?
) : ListItem() {

    companion object Factory {
        @Suppress("UnnecessaryVariable")
        fun create(
            deliveryTotalPriceAmount: BigDecimal?,
            bonusAmount: BigDecimal?,
            deliveryTimeSecs: Seconds?,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: Strings,
            acceptRatingDiff: CharSequence?
        ): PaymentItem {
            val timeToArriveText = run {
                if (deliveryTimeSecs != null) {
                    // Seconds become fractional minutes before formatting. For example, 90 seconds
                    // gives 1.5f for MathUtils.formatMinutes, and the minutes unit string follows
                    // after a space.
                    val minutes = deliveryTimeSecs.seconds / 60f
                    "${MathUtils.formatMinutes(minutes)} ${strings.getString(StringResourceIds.minutesUnit)}"
                } else {
                    null
                }
            }
            val moneyAmountSpec = run {
                // Both null and zero amounts yield no spec. A non-zero amount is formatted with
                // its currency.
                if (deliveryTotalPriceAmount != null && deliveryTotalPriceAmount.isNotZero()) {
                    AmountSpec(
                        title = strings.getString(StringResourceIds.paymentAmountTitle),
                        value = currencyFormatUtils.formatWithCurrency(deliveryTotalPriceAmount),
                    )
                } else {
                    null
                }
            }
            val bonusAmountSpec = run {
                // The bonus is shown as a plain decimal string without currency formatting.
                // toPlainString avoids exponent notation, so a large or scaled value never prints
                // as 1E+3.
                if (bonusAmount != null && bonusAmount.isNotZero()) {
                    AmountSpec(
                        title = strings.getString(StringResourceIds.bonusAmountTitle),
                        value = bonusAmount.toPlainString(),
                    )
                } else {
                    null
                }
            }
            val timeToArriveComment = run {
                // The comment is paired with the time text, so it is present only when
                // deliveryTimeSecs was given.
                if (timeToArriveText != null) {
                    strings.getString(StringResourceIds.timeToArriveComment)
                } else {
                    null
                }
            }
            return PaymentItem(
                moneyAmountSpec = moneyAmountSpec,
                bonusAmountSpec = bonusAmountSpec,
                timeToArriveText = timeToArriveText,
                timeToArriveComment = timeToArriveComment,
                acceptRatingDiff = acceptRatingDiff,
            )
        }
    }

    /**
     * Title and value pair shown for the money row or the bonus row.
     */
    data class AmountSpec(
        val title: CharSequence,
        val value: CharSequence
    )
}
