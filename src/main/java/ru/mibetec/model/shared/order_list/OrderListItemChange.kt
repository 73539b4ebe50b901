/*
 * Pairs an order list item with an Origin value recording which kind of update produced it.
 */
package ru.mibetec.model.shared.order_list

data class OrderListItemChange(
    val item: OrderListItem,
    val changedBy: Origin,
) {
    enum class Origin {
        LOCAL,
        DETAILS_UPDATE,
        BATCH_UPDATE,
        AVAILABLE_LIST_UPDATE,
        ACTIVE_LIST_UPDATE,
        COMPLETED_LIST_UPDATE,
    }
}
