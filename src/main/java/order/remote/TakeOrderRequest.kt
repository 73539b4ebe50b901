package order.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the order id and autoclicker flag are required, and the coordinates may be null.
 */
data class TakeOrderRequest(
    @c_2("order_id")
    private val id: String,
    @c_2("latitude")
    private val lat: Double?,
    @c_2("longitude")
    private val lon: Double?,
    @c_2("is_by_autoclicker")
    private val isByAutoClicker: Boolean
)
