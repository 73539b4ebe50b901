package order.remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

class OrderEnvelope : ApiResponse() {
    /**
     * This defaults to null, so callers must check it before calling toOrder.
     */
    @c_2("order")
    val order: order.remote.OrderDto? = null
}
