/*
 * Body that acceptOrderBatch posts, holding only the batch id under order_batch_id.
 */
package app.remote

import com.google.gson.annotations.SerializedName

class TakeOrderBatchRequest(
    @SerializedName("order_batch_id")
    private val id: Long,
)
