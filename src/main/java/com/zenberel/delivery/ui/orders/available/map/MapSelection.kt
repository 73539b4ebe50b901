/*
 * Models the map selection: either one order item, wrapped in `Path`, or the single `NoSelection`
 * object.
 */
package com.zenberel.delivery.ui.orders.available.map

import ru.mibetec.model.shared.order_list.OrderListItem

sealed class MapSelection {
    data class Path(
        val item: OrderListItem
    ) : MapSelection()

    object NoSelection : MapSelection()
}
