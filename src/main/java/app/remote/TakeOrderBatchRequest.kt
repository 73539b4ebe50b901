package app.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the batch id is sent, and acceptance answers with a full OrderBatchResponse.
 */
class TakeOrderBatchRequest(
    @c_2("order_batch_id")
    private val id: Long,
)
