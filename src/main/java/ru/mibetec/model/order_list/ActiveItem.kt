package ru.mibetec.model.order_list

import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * An item of the courier's active list (active-mixed-list): an Order or an OrderBatch.
 */
typealias ActiveItem = OrderListItem
