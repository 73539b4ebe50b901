package app.ondemand

import com.google.gson.annotations.SerializedName

/**
 * Тело запроса на отклонение ондемандового предложения
 */
data class RejectOrderRequest(
    @SerializedName("push_id")
    val pushId: String,
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val lon: Double,
)
