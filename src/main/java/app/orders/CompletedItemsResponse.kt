/*
 * Gson response of finished work, with orders and contracts as separate nullable lists.
 */
package app.orders

import app.model.response.ApiResponse
import app.route.ContractDto
import order.remote.OrderDto
import com.google.gson.annotations.SerializedName

data class CompletedItemsResponse(
    @SerializedName("orders")
    val orders: List<OrderDto>?,

    @SerializedName("contracts")
    val contracts: List<ContractDto>?
) : ApiResponse()
