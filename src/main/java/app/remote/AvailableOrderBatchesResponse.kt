package app.remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * DTO, описывающий ответы от запроса списка заказов.
 */
class AvailableOrderBatchesResponse : ApiResponse() {
    /**
     * Every field here may be null, so a null list and an empty list both mean no batches.
     */
    @c_2("available_order_batches")
    val availableOrderBatches: List<OrderBatchDto>? = null

    @c_2("deny_reason")
    val denyReason: String? = null

    @c_2("courier_debt")
    val courierDebt: String? = null

    /**
     * The same value goes into LogOrderBatchViewRequest.listRefreshId, which also accepts null.
     */
    @c_2("order_batch_list_refresh_id")
    val orderBatchListRefreshId: String? = null // ID рефреша списка заказов (логгирование просмотра)
}
