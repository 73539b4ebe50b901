package versionhistory

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

/**
 * One stored version of an order (table OrderVersionHistoryRecord, keyed by orderId and
 * orderVersion).
 */
data class OrderVersionRecord(
    val orderId: String,
    val orderVersion: Int,
    val recordDate: DateTime,
    val order: Order
)
