package app.ondemand

import ib.c_2

/**
 * Ответ сервера на отклонение ондемандового предложения
 */
data class RejectOrderResponse(
    @c_2("is_courier_banned")
    var isCourierBanned: Boolean?
)
