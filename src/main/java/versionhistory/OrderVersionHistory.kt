package versionhistory

import history.OrderVersionEnricher
import ru.mibetec.model.order.local.Order

/**
 * The stored versions of all orders, as read in one go.
 */
data class OrderVersionHistory(
    val records: List<OrderVersionRecord>
) : OrderVersionEnricher {
    /**
     * A stored version of this order other than its current one (a change not yet checked), or null.
     */
    fun getEntry(order: Order): OrderVersionRecord? =
        records.firstOrNull { it.orderId == order.id && it.orderVersion != order.version }

    /**
     * The order as stored in its unchecked earlier version, or null.
     */
    override fun enrich(order: Order): Order? = getEntry(order)?.order
}
