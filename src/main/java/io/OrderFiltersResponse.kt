package io

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer of order-filters: the courier's filters in display order.
 */
class OrderFiltersResponse : ApiResponse() {
    @SerializedName("filters")
    val items: List<OrderFilterDto> = emptyList()
}
