package app.remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * DTO, описывающий ответ на запрос на получения данных о заказе.
 */
class OrderBatchResponse : ApiResponse() {
    /**
     * The batch may be null even when the response arrives, so check it before reading.
     */
    @SerializedName("order_batch")
    val orderBatch: OrderBatchDto? = null
}
