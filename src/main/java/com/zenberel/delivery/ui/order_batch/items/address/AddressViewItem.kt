/*
 * Turns an address point, its point and its order into the ready-to-show texts and flags of one
 * address row. The secondary constructor does all formatting up front, so the adapter binding only
 * assigns values; equality and hashing compare every field, including the optional buyout and
 * taking texts.
 */
package com.zenberel.delivery.ui.order_batch.items.address

import com.zenberel.delivery.ui.orders.getDisplayName
import org.joda.time.DateTime
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.order_batch.local.AddressPoint

class AddressViewItem(
    val addressId: String,
    val time: CharSequence,
    val buyout: CharSequence?,
    val taking: CharSequence?,
    val orderTitle: CharSequence,
    val isDimmed: Boolean,
    val hasHistory: Boolean
) : ListItem() {

    /**
     * Zero buyout or taking amounts become null instead of a formatted string, so the row can hide
     * them; a nonzero amount is formatted with its currency and inserted into the template under
     * the key amount. The row is dimmed when the address point is COMPLETED or the point is
     * finished, so a finished point dims even while its address point has another status.
     */
    constructor(
        addressPoint: AddressPoint,
        point: Point,
        order: Order,
        time: DateTime,
        dateTimeFormatter: DateFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        withHistory: Boolean,
        strings: Strings
    ) : this(
        addressId = point.id,
        time = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SMART, time),

        buyout = point.buyoutAmount
            .takeIf { it.isNotZero() }
            ?.let { buyout ->
                strings.formatWithMap(
                    StringResourceIds.buyout_amount,
                    mapOf("amount" to currencyFormatUtils.formatWithCurrency(buyout))
                )
            },

        taking = point.takingAmount
            .takeIf { it.isNotZero() }
            ?.let { taking ->
                strings.formatWithMap(
                    StringResourceIds.taking_amount,
                    mapOf("amount" to currencyFormatUtils.formatWithCurrency(taking))
                )
            },

        orderTitle = order.getDisplayName(strings),

        isDimmed = addressPoint.status == AddressPoint.Status.COMPLETED || point.isFinished,
        hasHistory = withHistory
    )

    /**
     * Any differing field, including a null versus non-null optional text, makes two items
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressViewItem) return false
        if (addressId != other.addressId) return false
        if (time != other.time) return false
        if (buyout != other.buyout) return false
        if (taking != other.taking) return false
        if (orderTitle != other.orderTitle) return false
        if (isDimmed != other.isDimmed) return false
        if (hasHistory != other.hasHistory) return false
        return true
    }

    /**
     * Mixes fields in the same order equals compares them, multiplying by 31 at each step; a null
     * buyout or taking contributes 0, and each boolean contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (buyout?.hashCode() ?: 0)
        result = 31 * result + (taking?.hashCode() ?: 0)
        result = 31 * result + orderTitle.hashCode()
        result = 31 * result + (if (isDimmed) 1 else 0)
        result = 31 * result + (if (hasHistory) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AddressViewItem(" +
                "addressId=$addressId, " +
                "time=$time, " +
                "buyout=$buyout, " +
                "taking=$taking, " +
                "orderTitle=$orderTitle, " +
                "isDimmed=$isDimmed, " +
                "hasHistory=$hasHistory)"
    }
}
