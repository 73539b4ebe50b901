/*
 * Pairs an order with its id, type and last update time.
 */
package app.order

import org.joda.time.DateTime

import ru.mibetec.model.order.local.Order

data class OrderRecord(
    val orderId: String,
    val orderType: Order.Type,
    val lastUpdate: DateTime,
    val order: Order
)
