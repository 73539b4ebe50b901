/*
 * Gson request body with order_id, nullable coordinates and the is_by_autoclicker flag; Gson
 * serializes the private fields because it reads fields reflectively.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class TakeOrderRequest(
    @SerializedName("order_id")
    private val id: String,
    @SerializedName("latitude")
    private val lat: Double?,
    @SerializedName("longitude")
    private val lon: Double?,
    @SerializedName("is_by_autoclicker")
    private val isByAutoClicker: Boolean
)
