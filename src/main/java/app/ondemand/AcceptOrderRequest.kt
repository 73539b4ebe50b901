package app.ondemand

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса на принятие ондемандового предложения
 */
data class AcceptOrderRequest(
    @SerializedName("push_id")
    val pushId: String,
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val lon: Double
)
