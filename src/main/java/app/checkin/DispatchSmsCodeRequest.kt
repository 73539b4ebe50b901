package app.checkin

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both ids are non-null strings, unlike the Long batch ids used by the order-batch calls.
 */
data class DispatchSmsCodeRequest(
    @c_2("order_id")
    private val orderId: String,

    @c_2("point_id")
    private val pointId: String)
