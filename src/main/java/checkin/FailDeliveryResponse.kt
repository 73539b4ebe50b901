/*
 * Response to a failed-delivery commit, carrying the order from the response or null if absent.
 */
package checkin

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName
import order.remote.OrderDto

class FailDeliveryResponse : ApiResponse() {
    @SerializedName("order")
    val order: OrderDto? = null
}
