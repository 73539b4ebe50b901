package app.ondemand

import com.google.gson.annotations.SerializedName as c_2

/**
 * Ответ сервера на отклонение ондемандового предложения
 */
data class RejectOrderResponse(
    @c_2("is_courier_banned")
    var isCourierBanned: Boolean?
)
