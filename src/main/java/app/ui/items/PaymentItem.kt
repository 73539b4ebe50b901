package app.ui.items

import app.R
import java.math.BigDecimal
import org.joda.time.Seconds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The popup's payment row: the guaranteed payment, points, time to the first address and the
 * rating change; the optional parts are null when absent.
 */
data class PaymentItem(
    val payment: CharSequence,
    val points: CharSequence?,
    val travelTime: CharSequence?,
    val rating: CharSequence?
) : ListItem() {
    companion object {
        fun create(
            guaranteedPaymentAmount: BigDecimal,
            pointsAwarded: BigDecimal?,
            travelTimeToFirstAddress: Seconds?,
            formatUtils: CurrencyFormatUtils,
            strings: Strings,
            rating: String?
        ) = PaymentItem(
            formatUtils.formatWithCurrency(guaranteedPaymentAmount),
            pointsAwarded?.takeIf { it.signum() != 0 }?.let { strings.formatString(R.string.orderPopupPoints, it.toPlainString()) },
            travelTimeToFirstAddress?.let { strings.formatString(R.string.orderPopupTravelTime, it.toStandardMinutes().minutes) },
            rating
        )
    }
}
