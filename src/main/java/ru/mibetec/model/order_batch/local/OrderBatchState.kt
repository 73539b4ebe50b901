/*
 * Three states of order-batch work: idle, loading, or failed with its cause kept.
 */
package ru.mibetec.model.order_batch.local

sealed class OrderBatchState {
    object OrderBatchIdleState : OrderBatchState()

    object OrderBatchLoadingState : OrderBatchState()

    class OrderBatchFailureState(private val cause: Throwable) : OrderBatchState()
}
