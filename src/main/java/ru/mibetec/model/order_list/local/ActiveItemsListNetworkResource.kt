/*
 * Fetches the active list from the server, spreads its contents over three stores and rebuilds the
 * ordered list from them when read. onDataUpdated saves the orders through the order data source
 * and the batches through the batch repository, then replaces the ACTIVE_ITEMS position records.
 * createData reads those records by sort order and looks each one up among the stored orders and
 * batches, so the positions and the objects must both be written for an item to appear.
 */
package ru.mibetec.model.order_list.local

import app.clock.Clock
import app.orders.ActiveItemsResponse
import app.orders.OrderListItemDto
import app.orders.OrderListService
import io.reactivex.Single
import order.remote.toOrder
import orderbatch.db.OrderBatchDao
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.storage.OrderListDao
import ru.mibetec.model.order_list.storage.OrderListItemRecord
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * The courier's active list (active-mixed-list). Its orders and batches go to their own stores and
 * the list order is kept under ACTIVE_ITEMS; the data is the List<OrderListItem> in that order.
 */
internal class ActiveItemsListNetworkResource(
    private val api: OrderListService,
    private val database: CacheDatabase,
    private val orderProvider: OrderDataSource,
    private val orderBatchProvider: OrderBatchRepository,
    private val clock: Clock
) : WelmeNexResource(clock, database, resourceId = "activeItems") {

    private val dao: OrderListDao = database.createDao(OrderListDao::class.java)

    private val batchDao: OrderBatchDao = database.createDao(OrderBatchDao::class.java)

    /**
     * One minute between updates, used by updateIfNeeded in the provider.
     */
    override fun getUpdatePeriod(): Period = Period.minutes(1)

    override fun createUpdateRequest(): Single<ActiveItemsResponse> = api.queryActiveOrderListItems()

    override fun onDataUpdated(data: Any?) {
        val response = data as ActiveItemsResponse
        // Item times are computed against the server time when the response has one, otherwise
        // against the device clock.
        val serverTime = response.serverDatetime?.let { DateTime(it) } ?: clock.now()
        val objects = response.activeObjects
        val orders = objects?.orders.orEmpty().map { it.toOrder(serverTime) }
        // Each batch gets its position in the response's batch array as its index.
        val batches = objects?.batches.orEmpty().mapIndexed { index, dto -> OrderBatch.fromDto(dto, index, serverTime) }
        // Blocks until both stores are written, so the position records inserted afterwards refer
        // to objects that are already saved.
        orderProvider.saveOrders(orders, OrderListItemChange.Origin.ACTIVE_LIST_UPDATE).blockingAwait()
        orderBatchProvider.saveBatches(batches).blockingGet()
        // Delete-then-insert replaces the whole active order. A response without a list leaves no
        // ACTIVE_ITEMS records.
        dao.deleteByListType(OrderListItemRecord.ListType.ACTIVE_ITEMS)
        dao.insertAll(objects?.list.orEmpty().toRecords(OrderListItemRecord.ListType.ACTIVE_ITEMS))
    }

    override fun createData(): List<OrderListItem> {
        // sortOrder is the index toRecords gave each entry.
        val records = dao.getByListType(OrderListItemRecord.ListType.ACTIVE_ITEMS).sortedBy { it.sortOrder }
        // Orders are looked up by string id and batches by numeric id.
        val orderIds = records.filter { it.itemType == OrderListItemType.ORDER }.map { it.id.toString() }
        val batchIds = records.filter { it.itemType == OrderListItemType.BATCH }.map { it.id }
        val items: List<OrderListItem> = orderProvider.getOrders(orderIds).blockingGet() + batchDao.getOrderBatchesByIds(batchIds)
        // Rebuilds the list in record order and drops any record whose object is in neither store.
        // Example: records [ORDER 7, BATCH 3] with only order 7 stored give [order 7].
        return records.mapNotNull { record ->
            items.firstOrNull { it.orderListType == record.itemType && it.uniqueId == record.id }
        }
    }
}

/**
 * Entries without an id or with an unknown type are left out; the index is the sort order.
 */
internal fun List<OrderListItemDto>.toRecords(listType: OrderListItemRecord.ListType): List<OrderListItemRecord> =
    mapIndexedNotNull { index, dto ->
        val type = OrderListItemType.values().firstOrNull { it.name.equals(dto.objectType, ignoreCase = true) }
        // The index is counted before filtering, so dropped entries leave gaps in sortOrder.
        // Example: entries [valid, no id, valid] get sort orders 0 and 2.
        if (dto.id == null || type == null) null else OrderListItemRecord(dto.id, type, listType, index)
    }
