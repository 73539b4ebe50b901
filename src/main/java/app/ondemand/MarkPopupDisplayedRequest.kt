package app.ondemand

import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus
import com.google.gson.annotations.SerializedName as c_2

/**
 * Тело запроса с данными об ондемандовом пуше и статусе попапа
 */
data class MarkPopupDisplayedRequest(
    @c_2("push_id")
    val pushId: String,
    @c_2("latitude")
    val lat: Double,
    @c_2("longitude")
    val lon: Double,

    @c_2("status")
    val status: OnDemandPushStatus
)
