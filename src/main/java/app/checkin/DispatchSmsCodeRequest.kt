/*
 * Body carrying only the order and point ids, sent as order_id and point_id.
 */
package app.checkin

import com.google.gson.annotations.SerializedName

data class DispatchSmsCodeRequest(
    @SerializedName("order_id")
    private val orderId: String,

    @SerializedName("point_id")
    private val pointId: String)
