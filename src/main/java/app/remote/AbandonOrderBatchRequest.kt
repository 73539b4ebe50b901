package app.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both ids are non-null Long, while DalveDor2.reasonId is nullable and must be unwrapped
 * first.
 */
class AbandonOrderBatchRequest(
    @c_2("order_batch_id")
    private val orderBatchId: Long,

    @c_2("reason_id")
    private val dalveDorId: Long
)
