/*
 * Gson body for abandoning an order; the message may be null, while the order and reason ids are
 * required.
 */
package order.remote

import com.google.gson.annotations.SerializedName

class AbandonOrderRequest(
    @SerializedName("order_id")
    private val orderId: String,
    @SerializedName("reason_id")
    private val reasonId: Int,
    @SerializedName("message")
    private val message: String?
)
