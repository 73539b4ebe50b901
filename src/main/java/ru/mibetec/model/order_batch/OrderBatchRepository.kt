/*
 * Declares the order batch contract: streams of stored batches, local saving and applying of list
 * changes, network updates, and server actions such as accept, refresh, delete, move and abandon.
 * Because it extends DocumentsSource, one implementation serves both roles. Every operation
 * returns an Rx type, so callers pick the thread and handle errors through the stream.
 */
package ru.mibetec.model.order_batch

import app.context.DocumentsSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemChange

interface OrderBatchRepository : DocumentsSource {

    /**
     * Result of updateBatches: time of the last successful update, the last error, whether an
     * update is running, and the hidden reason, courier debt and refresh id of the available list,
     * each null when absent.
     */
    data class AvailableBatchesState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val hiddenReason: OrdersHiddenReason?,
        val courierDebt: BigDecimal?,
        val refreshId: String?
    )

    fun observeBatches(): Observable<OrderBatch>

    fun observeBatch(batchId: Long): Observable<OrderBatch>

    fun loadBatch(batchId: Long): Single<OrderBatch>

    fun getBatches(): Observable<List<OrderBatch>>

    fun saveBatches(batches: List<OrderBatch>): Single<List<OrderBatch>>

    fun applyChanges(changes: List<OrderListItemChange>, origin: OrderListItemChange.Origin): Completable

    fun updateBatches(updateContext: OrdersUpdateContext): Single<AvailableBatchesState>

    fun acceptBatch(batchId: Long): Single<OrderListItemChange>

    fun refreshBatch(batchId: Long, shouldServeAcceptedBatch: Boolean): Single<OrderListItemChange>

    fun deleteBatch(batchId: Long): Single<OrderListItemChange>

    fun moveOrder(orderId: Long, forceMoveOrderId: Long): Completable

    fun updateRefreshId(batchId: Long, refreshId: String?): Completable

    fun fetchBatch(batchId: Long): Single<OrderBatch>

    /**
     * The reasons the server offers for abandoning the batch.
     */
    fun fetchAbandonReasons(batchId: Long): Single<List<AbandonOrderBatchReason>>

    fun abandonBatch(orderBatchId: Long, reasonId: Long): Completable
}
