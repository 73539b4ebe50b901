package app.remote

import com.google.gson.annotations.SerializedName

/**
 * DTO, описывающий данные для запроса на логгирование просмотра заказа.
 *
 * @property listRefreshId ID обновления списка заказов
 * @property orderBatchId ID просмотренного заказа
 */
data class LogOrderBatchViewRequest(
    @SerializedName("order_batch_list_refresh_id")
    private val listRefreshId: String?,

    @SerializedName("order_batch_id")
    private val orderBatchId: Long
)
