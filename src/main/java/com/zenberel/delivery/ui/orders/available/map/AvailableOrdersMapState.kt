/*
 * Holds the map screen state: the last refresh id, the order items and an updating flag,
 * defaulting to none, empty and false.
 */
package com.zenberel.delivery.ui.orders.available.map

import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem

data class AvailableOrdersMapState(
    val refreshId: RefreshId? = null,
    val items: List<OrderListItem> = emptyList(),
    val updating: Boolean = false,
)
