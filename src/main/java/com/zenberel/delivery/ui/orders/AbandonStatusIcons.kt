/*
 * Maps each order abandon status to its warning icon drawable; NORMAL returns 0 instead of a
 * drawable.
 */
package com.zenberel.delivery.ui.orders

import app.R
import ru.mibetec.model.order.local.OrderAbandonStatus

fun OrderAbandonStatus.getIconRes(): Int {
    return when (this) {
        OrderAbandonStatus.NORMAL -> 0
        OrderAbandonStatus.WARNING -> R.drawable.ic_attention_yellow
        OrderAbandonStatus.CRITICAL -> R.drawable.ic_attention_red
    }
}
