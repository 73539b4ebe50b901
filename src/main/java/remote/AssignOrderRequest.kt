/*
 * Body of assignOrderManually, sent by Gson as the key order_id.
 */
package remote

import com.google.gson.annotations.SerializedName

data class AssignOrderRequest(
    @SerializedName("order_id")
    val orderId: Long
)
