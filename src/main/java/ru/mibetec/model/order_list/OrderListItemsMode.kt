/*
 * Item selection mode: mixed items or batches only.
 */
package ru.mibetec.model.order_list

enum class OrderListItemsMode {
    MIXED, ONLY_BATCHES
}
