package app.ondemand

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера на отклонение ондемандового предложения
 */
data class RejectOrderResponse(
    @SerializedName("is_courier_banned")
    var isCourierBanned: Boolean?
)
