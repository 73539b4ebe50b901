/*
 * Groups a list response's orders, batches and id-type entries, each as its own nullable list
 * under its JSON key.
 */
package app.orders

import app.remote.OrderBatchDto
import order.remote.OrderDto
import com.google.gson.annotations.SerializedName

data class OrderListItemsListDto(
    @SerializedName("orders")
    val orders: List<OrderDto>?,

    @SerializedName("batches")
    val batches: List<OrderBatchDto>?,

    @SerializedName("list")
    val list: List<OrderListItemDto>?
)
