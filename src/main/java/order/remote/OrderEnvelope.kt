/*
 * Response body whose "order" field Gson fills with the order payload.
 */
package order.remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

class OrderEnvelope : ApiResponse() {
    @SerializedName("order")
    val order: order.remote.OrderDto? = null
}
