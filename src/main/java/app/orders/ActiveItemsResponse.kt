/*
 * Gson response of the active list, wrapping its objects under one nullable key.
 */
package app.orders

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

data class ActiveItemsResponse(
    @SerializedName("active_objects")
    val activeObjects: OrderListItemsListDto?
) : ApiResponse()
