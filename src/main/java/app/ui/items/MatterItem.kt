package app.ui.items

import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * What the order carries; for a batch, the distinct matters of its orders.
 */
data class MatterItem(val text: CharSequence) : ListItem() {
    constructor(orderListItem: OrderListItem, strings: Strings) : this(
        when (orderListItem) {
            is Order -> orderListItem.matter
            is OrderBatch -> orderListItem.orders.map { it.matter }.distinct().joinToString(", ")
            else -> ""
        }
    )
}
