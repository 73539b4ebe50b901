/*
 * Keeps order batches in the local OrderBatch table and fills it from two kinds of network
 * resource: one for the available list and one for each batch id. A batch that arrives from either
 * resource, from accept or refresh, or from a local save has its orders saved to the order store
 * first and is then emitted on the changes subject. The per-batch resources sit in resourceCache,
 * which is guarded by this provider's monitor, and clear empties the cache together with the
 * table.
 */
package ru.mibetec.model.order_batch

import app.clock.Clock
import app.remote.AbandonOrderBatchRequest
import app.remote.OrderBatchApi
import app.remote.OrderBatchResponse
import app.remote.TakeOrderBatchRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import orderbatch.db.AvailableOrderBatchListInfo
import orderbatch.db.OrderBatchDao
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.AvailableOrderBatchList
import ru.mibetec.model.order_batch.local.AvailableOrderBatchListNetworkResource
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.local.OrderBatchNetworkResource
import ru.mibetec.model.shared.order_list.OrderListItemChange

/**
 * Batches: the available list (available-order-batches) and one resource per batch, all kept in the
 * OrderBatch table; every saved batch is published on observeBatches and its orders go to the order
 * store.
 */
internal class OrderBatchProvider(
    private val api: OrderBatchApi,
    private val database: CacheDatabase,
    private val orderProvider: OrderDataSource,
    private val clock: Clock
) : OrderBatchRepository {

    private val dao: OrderBatchDao = database.createDao(OrderBatchDao::class.java)

    /**
     * A PublishSubject does not replay, so subscribers see only batches emitted after they
     * subscribe.
     */
    private val changes = PublishSubject.create<OrderBatch>()

    private val resourceCache = HashMap<Long, OrderBatchNetworkResource>()

    /**
     * The callback runs once for each batch in a list the resource delivers, tagged with
     * AVAILABLE_LIST_UPDATE.
     */
    private val availableResource = AvailableOrderBatchListNetworkResource(api, database, clock) { batches ->
        batches.forEach { onBatchChanged(it, OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE) }
    }

    /**
     * The order of steps is: save the orders and block the caller until that is done, then tell
     * the batch's resource (if one exists) that its data changed, then emit the batch. If
     * saveOrders fails, blockingAwait throws and nothing is emitted.
     */
    private fun onBatchChanged(batch: OrderBatch, origin: OrderListItemChange.Origin) {
        orderProvider.saveOrders(batch.orders, origin).blockingAwait()
        // The lookup holds the lock, but notifyDataChanged runs after the lock is released.
        synchronized(this) { resourceCache[batch.id] }?.notifyDataChanged()
        changes.onNext(batch)
    }

    @Synchronized
    private fun getResource(batchId: Long): OrderBatchNetworkResource {
        // The first call for an id creates the resource. Later calls return the same one, so all
        // callers share its state and observers.
        return resourceCache.getOrPut(batchId) {
            OrderBatchNetworkResource(batchId, api, database, clock) { batch, _, _ ->
                orderProvider.saveOrders(batch.orders, OrderListItemChange.Origin.BATCH_UPDATE).blockingAwait()
                changes.onNext(batch)
            }
        }
    }

    private fun OrderBatchResponse.toBatch(): OrderBatch {
        // When the response has no server time, the local clock is used.
        val serverTime = serverDatetime?.let { DateTime(it) } ?: clock.now()
        // A response without a batch throws here, and the Single fails.
        return OrderBatch.fromDto(orderBatch!!, null, serverTime)
    }

    override fun observeBatches(): Observable<OrderBatch> = changes

    override fun observeBatch(batchId: Long): Observable<OrderBatch> {
        val resource = getResource(batchId)
        resource.updateIfNeeded()
        // Emissions whose data is still null are skipped.
        return resource.observe().filter { it.data != null }.map { it.data as OrderBatch }
    }

    override fun loadBatch(batchId: Long): Single<OrderBatch> {
        // The Single fails if the resource delivers null data, because the cast throws.
        return getResource(batchId).updateIfNeeded().map { it.data as OrderBatch }
    }

    override fun getBatches(): Observable<List<OrderBatch>> {
        // A missing list becomes an empty one.
        return availableResource.observe().map { (it.data as AvailableOrderBatchList?)?.batches.orEmpty() }
    }

    override fun saveBatches(batches: List<OrderBatch>): Single<List<OrderBatch>> {
        // The work runs on subscription. The insert comes before the notifications, so the
        // resources re-read stored rows.
        return Single.fromCallable {
            dao.insertOrderBatches(batches)
            batches.forEach { onBatchChanged(it, OrderListItemChange.Origin.LOCAL) }
            batches
        }
    }

    /**
     * Saves the batches among the changes; other items are left to their own stores.
     */
    override fun applyChanges(changes: List<OrderListItemChange>, origin: OrderListItemChange.Origin): Completable {
        return Completable.fromAction {
            // For example, changes holding two batches and one order insert two batches.
            val batches = changes.map { it.item }.filterIsInstance<OrderBatch>()
            dao.insertOrderBatches(batches)
            batches.forEach { onBatchChanged(it, origin) }
        }
    }

    override fun updateBatches(updateContext: OrdersUpdateContext): Single<OrderBatchRepository.AvailableBatchesState> {
        return availableResource.refreshWith(updateContext).map {
            val list = it.data as AvailableOrderBatchList?
            OrderBatchRepository.AvailableBatchesState(
                it.state.lastSuccessfulUpdate, it.state.lastError, it.state.isUpdating,
                list?.hiddenReason, list?.debt, list?.refreshId
            )
        }
    }

    override fun acceptBatch(batchId: Long): Single<OrderListItemChange> {
        // The server response is turned into a batch, saved locally (which also saves its orders
        // and emits it), then wrapped as a LOCAL change.
        return api.acceptOrderBatch(TakeOrderBatchRequest(batchId))
            .map { it.toBatch() }
            .flatMap { saveBatches(listOf(it)) }
            .map { OrderListItemChange(it.first(), OrderListItemChange.Origin.LOCAL) }
    }

    /**
     * Loads the batch for a popup; the flag asks the server to hide the drop-off address.
     */
    override fun refreshBatch(batchId: Long, shouldServeAcceptedBatch: Boolean): Single<OrderListItemChange> {
        return api.queryOrderBatch(batchId, shouldServeAcceptedBatch)
            .map { it.toBatch() }
            .flatMap { saveBatches(listOf(it)) }
            .map { OrderListItemChange(it.first(), OrderListItemChange.Origin.BATCH_UPDATE) }
    }

    /**
     * Takes the batch out of the available list kept here.
     */
    override fun deleteBatch(batchId: Long): Single<OrderListItemChange> {
        return Single.fromCallable {
            // The Single fails here if the batch is not stored, before anything is deleted.
            val batch = dao.getOrderBatchById(batchId)!!
            // The available set is rewritten without the batch: with available ids 1, 2, 3 and
            // batchId 2, rows 1 and 3 are put back.
            val rest = dao.getOrderBatchesByStatus(OrderBatch.Status.AVAILABLE).filter { it.id != batchId }
            dao.deleteOrderBatchesByStatus(OrderBatch.Status.AVAILABLE)
            dao.insertOrderBatches(rest)
            // Makes the available-list resource re-read the table.
            availableResource.notifyDataChanged()
            OrderListItemChange(batch, OrderListItemChange.Origin.LOCAL)
        }
    }

    /**
     * The batch API has no move call: the two orders are reloaded from the server.
     */
    override fun moveOrder(orderId: Long, forceMoveOrderId: Long): Completable {
        // The second order is updated only after the first succeeds, and both results are
        // discarded.
        return orderProvider.updateOrder(orderId.toString())
            .flatMap { orderProvider.updateOrder(forceMoveOrderId.toString()) }
            .ignoreElement()
    }

    override fun updateRefreshId(batchId: Long, refreshId: String?): Completable {
        return Completable.fromAction {
            val info = dao.getAvailableOrderBatchListInfo()
            // Keeps hiddenReason and debt and replaces only refreshId in the row with id 0. With
            // no stored info, both are written as null.
            dao.insertAvailableOrderBatchListInfo(AvailableOrderBatchListInfo(0, info?.hiddenReason, info?.debt, refreshId))
            availableResource.notifyDataChanged()
        }
    }

    override fun fetchBatch(batchId: Long): Single<OrderBatch> {
        // update() fetches every time, while loadBatch fetches only if updateIfNeeded decides to.
        return getResource(batchId).update().map { it.data as OrderBatch }
    }

    override fun fetchAbandonReasons(batchId: Long): Single<List<AbandonOrderBatchReason>> {
        // A null reason list gives an empty list.
        return api.queryOrderBatchAbandonReasons(batchId).map { response ->
            response.reasons.orEmpty().map { AbandonOrderBatchReason(it) }
        }
    }

    override fun abandonBatch(orderBatchId: Long, reasonId: Long): Completable {
        // No local table or cache changes here.
        return api.abandonOrderBatch(AbandonOrderBatchRequest(orderBatchId, reasonId))
    }

    override fun clear(): Completable {
        return Completable.fromAction {
            dao.deleteAllOrderBatches()
            // Resources requested after this start fresh, but existing subscribers keep the old
            // ones.
            synchronized(this@OrderBatchProvider) { resourceCache.clear() }
        }
    }
}
