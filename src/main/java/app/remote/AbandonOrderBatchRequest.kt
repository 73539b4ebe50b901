package app.remote

import com.google.gson.annotations.SerializedName

/**
 * Both ids are non-null Long, while DalveDor2.reasonId is nullable and must be unwrapped
 * first.
 */
class AbandonOrderBatchRequest(
    @SerializedName("order_batch_id")
    private val orderBatchId: Long,

    @SerializedName("reason_id")
    private val dalveDorId: Long
)
