package app.ondemand

import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus
import com.google.gson.annotations.SerializedName

/**
 * Тело запроса с данными об ондемандовом пуше и статусе попапа
 */
data class MarkPopupDisplayedRequest(
    @SerializedName("push_id")
    val pushId: String,
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val lon: Double,

    @SerializedName("status")
    val status: OnDemandPushStatus
)
