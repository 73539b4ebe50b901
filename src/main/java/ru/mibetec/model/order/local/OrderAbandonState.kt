/*
 * Immutable snapshot of an order's abandon state: its status, timing, allowed methods and optional
 * fee and ban, with isAutoAbandon derived from the methods.
 */
package ru.mibetec.model.order.local

import java.math.BigDecimal
import org.joda.time.DateTime

data class OrderAbandonState(
    val status: OrderAbandonStatus,
    val orderStart: DateTime,
    val nextStatusChange: DateTime?,
    val methods: List<OrderAbandonMethod>,
    val fee: BigDecimal?,
    val banMinutes: Int?
) {
    val isAutoAbandon
        get() =
            methods.contains(OrderAbandonMethod.AUTO) ||
                methods.contains(OrderAbandonMethod.AUTO_FEE_FREE)
}
