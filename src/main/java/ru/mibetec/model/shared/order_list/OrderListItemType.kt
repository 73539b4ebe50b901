/*
 * Distinguishes the two kinds of order list entries: orders and batches.
 */
package ru.mibetec.model.shared.order_list

enum class OrderListItemType {
    ORDER,
    BATCH,
}
