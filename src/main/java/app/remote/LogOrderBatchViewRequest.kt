package app.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * DTO, описывающий данные для запроса на логгирование просмотра заказа.
 *
 * @property listRefreshId ID обновления списка заказов
 * @property orderBatchId ID просмотренного заказа
 */
data class LogOrderBatchViewRequest(
    @c_2("order_batch_list_refresh_id")
    private val listRefreshId: String?,

    @c_2("order_batch_id")
    private val orderBatchId: Long
)
