package app.ondemand

import com.google.gson.annotations.SerializedName as c_2

/**
 * Тело запроса на принятие ондемандового предложения
 */
data class AcceptOrderRequest(
    @c_2("push_id")
    val pushId: String,
    @c_2("latitude")
    val lat: Double,
    @c_2("longitude")
    val lon: Double
)
