/*
 * Gson response of the available list, with an optional deny reason and courier debt.
 */
package app.orders

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * refreshId shares its JSON key with LogObjectViewRequest.listRefreshId.
 */
data class AvailableItemsResponse(
    @SerializedName("available_objects")
    val availableObjects: OrderListItemsListDto?,

    @SerializedName("deny_reason")
    val denyReason: String?,

    @SerializedName("courier_debt")
    val courierDebt: String?,

    @SerializedName("mixed_list_refresh_id")
    val refreshId: String?
) : ApiResponse()
