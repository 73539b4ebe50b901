/*
 * Identifies an order list entry by its id and item type.
 */
package ru.mibetec.model.shared.order_list

import java.io.Serializable

data class OrderListItemDescriptor(
    val uniqueId: Long,
    val orderListType: OrderListItemType,
) : Serializable
