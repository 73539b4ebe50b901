package app.remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * DTO, описывающий ответы от запроса списка заказов.
 */
class AvailableOrderBatchesResponse : ApiResponse() {
    /**
     * Every field here may be null, so a null list and an empty list both mean no batches.
     */
    @SerializedName("available_order_batches")
    val availableOrderBatches: List<OrderBatchDto>? = null

    @SerializedName("deny_reason")
    val denyReason: String? = null

    @SerializedName("courier_debt")
    val courierDebt: String? = null

    /**
     * The same value goes into LogOrderBatchViewRequest.listRefreshId, which also accepts null.
     */
    @SerializedName("order_batch_list_refresh_id")
    val orderBatchListRefreshId: String? = null // ID рефреша списка заказов (логгирование просмотра)
}
