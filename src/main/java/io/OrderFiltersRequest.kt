package io

import com.google.gson.annotations.SerializedName

/**
 * Body of set-order-filters: every filter with its applied flag and value.
 */
data class OrderFiltersRequest(
    @SerializedName("filters") val filters: List<OrderFilterRequestItem>
)

/**
 * One filter's state; value is the plain decimal text, or null when unset.
 */
data class OrderFilterRequestItem(
    @SerializedName("id") val id: Int,
    @SerializedName("is_applied") val isApplied: Boolean,
    @SerializedName("value") val value: String?
)
