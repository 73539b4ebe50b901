/*
 * Turns a timeslot payment into display text. Fixed-plus-per-minute payments join their nonzero
 * parts, approximate totals may get a ≈ prefix, and final amounts are formatted with their
 * currency.
 */
package app.timeslot.format

import app.res.StringResourceIds
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.nullIfZero

private object Args {
    const val AMOUNT = "amount"
}

fun TimeslotDetails.Payment.format(
    currencyFormatUtils: CurrencyFormatUtils,
    strings: Strings
): String? {
    return when (this) {
        is TimeslotDetails.Payment.FixWithPerMinute -> {
            // If both amounts are zero the list is empty and the result is null. A zero fixed
            // amount with a nonzero rate shows only the per-minute text, with no " + ".
            formatFixWithPerMinute(this, currencyFormatUtils, strings)
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = " + ")
        }
        is TimeslotDetails.Payment.ApproximateAmount -> {
            applyApproximation(
                amount = this,
                value = currencyFormatUtils.formatWithCurrency(total)
            )
        }
        is TimeslotDetails.Payment.FinalAmount -> {
            currencyFormatUtils.formatWithCurrency(amount)
        }
    }
}

/**
 * The fixed part comes first, then the per-minute part, which is currency-formatted and inserted
 * into the amount_per_minute string as the amount argument. Zero parts are dropped.
 */
private fun formatFixWithPerMinute(
    payment: TimeslotDetails.Payment.FixWithPerMinute,
    currencyFormatter: CurrencyFormatUtils,
    strings: Strings
) = listOfNotNull(
    payment.amount.nullIfZero()?.let { currencyFormatter.formatWithCurrency(it) },
    payment.amountPerMinute.nullIfZero()
        ?.let { currencyFormatter.formatWithCurrency(it) }
        ?.let { strings.formatWithPairs(StringResourceIds.amount_per_minute, Args.AMOUNT to it) },
)

private fun applyApproximation(amount: TimeslotDetails.Payment.ApproximateAmount, value: String?): String? {
    return if (amount.isApproximateValue) "≈ $value" else value
}
