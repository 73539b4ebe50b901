/*
 * Implements OrderDataSource on top of a DAO-backed order table, a per-order cache of
 * OrderNetworkResource objects and a stream of list changes. Single-order reads and observation go
 * through the order's resource, which loads from OrderApi, and the resource's own updates are
 * forwarded into the change stream. Saves write rows first, then notify the cached resource for
 * each order and emit one change per order. Stale rows are purged once, shortly after
 * construction, and clear empties both the table and the resource cache.
 */
package ru.mibetec.model.order

import android.location.Location
import api.queryFlag
import app.clock.Clock
import app.context.AppSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.joda.time.Duration
import order.remote.ConfirmOrderChangesRequest
import order.remote.MarkActiveOrdersViewedRequest
import order.remote.OrderApi
import order.remote.SetPointArrivalRequest
import order.remote.toOrder
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.ArrivalStatus
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderNetworkResource
import ru.mibetec.model.shared.order_list.OrderListItemChange
import app.order.OrderRecord
import app.order.OrderRecordDao
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class OrderProvider(
        private val clock: Clock,
        private val database: DatabaseAccess,
        private val api: OrderApi
) : OrderDataSource {

    private val orderDao = database.createDao(OrderRecordDao::class.java)
    /**
     * Keys are held weakly, so an entry can vanish once nothing else references its id string;
     * getOrPut then builds a fresh resource.
     */
    private val resourceCache = WeakHashMap<String, OrderNetworkResource>()
    /**
     * A PublishSubject keeps no history: subscribers only see changes emitted after they
     * subscribe.
     */
    private val changes = PublishSubject.create<OrderListItemChange>()
    private val retention = Duration.standardDays(1L)

    init {
        // Runs once, 15 seconds after construction, on the io scheduler; it is not repeated.
        AppSchedulers.ioScheduler.scheduleDirect(::removeStaleOrders, 15L, TimeUnit.SECONDS)
    }

    private fun removeStaleOrders() {
        // With one day of retention, a clock reading of 12:00 on the 2nd passes 12:00 on the 1st
        // to deleteOlderThan.
        val cutOffTime = clock.now().minus(retention)
        orderDao.deleteOlderThan(cutOffTime)
    }

    private fun getOrderResource(orderId: String): OrderNetworkResource {
        // One resource per order id; its callback reports each new order it loads as a
        // DETAILS_UPDATE change.
        return resourceCache.getOrPut(orderId) {
            OrderNetworkResource(orderId, api, database, clock) { newOrder ->
                changes.onNext(OrderListItemChange(newOrder, OrderListItemChange.Origin.DETAILS_UPDATE))
            }
        }
    }

    private fun listOrderIds(ids: List<String>): List<Order> {
        return orderDao.findByIds(ids).map { it.order }
    }

    private fun clearOnLogout() {
        // The delete runs in a transaction, and the cache is cleared afterwards so a surviving
        // resource cannot hand out a deleted order.
        database.runInTransaction {
            orderDao.deleteAll()
        }
        resourceCache.clear()
    }

    private fun persistOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin) {
        // Every record in the batch gets the same lastUpdate value.
        val time = clock.now()
        orderDao.insertAll(orders.map { newOrder ->
            resourceCache[newOrder.id]?.currentData?.let { newOrder.updatePolylineRoute(it as Order) }
            OrderRecord(
                    orderId = newOrder.id,
                    orderType = newOrder.type,
                    lastUpdate = time,
                    order = newOrder
            )
        })

        // This runs after insertAll, so anything reacting to a resource notification or a change
        // can already read the new rows.
        orders.forEach { newOrder ->
            resourceCache[newOrder.id]?.notifyDataChanged()
            changes.onNext(OrderListItemChange(newOrder, changedBy = changeOrigin))
        }
    }

    override fun markOrderViewed(orderId: String): Completable {
        return api.markActiveOrdersViewed(MarkActiveOrdersViewedRequest(orderId))
    }


    override fun observeUpdateState(orderId: String): Observable<OrderDataSource.OrderUpdateState> {
        return getOrderResource(orderId)
                .observe()
                .map {
                    OrderDataSource.OrderUpdateState(
                            it.state.lastSuccessfulUpdate,
                            it.state.lastError,
                            it.state.isUpdating
                    )
                }
    }

    override fun arrive(orderId: String, pointId: String, location: Location): Single<Pair<Order, ArrivalStatus>> {
        return api.setPointArrival(SetPointArrivalRequest(
                pointId = pointId,
                lat = location.latitude,
                lon = location.longitude
        )).map { response ->
            val arrivalStatus = ArrivalStatus.values().firstOrNull {
                it.name.equals(response.arrivalStatus, ignoreCase = true)
            } ?: ArrivalStatus.ON_TIME.also {
                LogUtils.logException(Exception("Unknown arrival status: "+response.arrivalStatus))
            }
            // A null order fails the Single; without a server time the local clock is passed to
            // toOrder.
            response.order!!.toOrder((response.serverDateTimeRaw?.let { DateTime(it) } ?: clock.now())) to arrivalStatus
        }
    }

    override fun loadOrderForPopup(id: String, forceRefresh: Boolean): Single<Order> {
        return api.queryOrderDetails(id, queryFlag(forceRefresh))
            .flatMap { res ->
                val apiOrder = res.order!!
                // Without a server time, the local clock is passed to toOrder.
                val serverTime = res.serverDatetime?.let { DateTime(it) } ?: clock.now()
                apiOrder
                    .toOrder(serverTime)
                    .let { order ->
                        saveOrders(listOf(order), OrderListItemChange.Origin.DETAILS_UPDATE).toSingleDefault(order)
                    }
            }
    }

    override fun refreshOrder(id: String): Single<Order> {
        return updateOrder(id)
    }

    override fun observeChanges(): Observable<OrderListItemChange> {
        return changes
    }

    override fun getOrder(orderId: String): Single<Order> {
        val resource = getOrderResource(orderId)
        // Cached resource data is returned immediately, without any network call.
        resource.currentData?.let { return Single.just(it as Order) }
        return resource.updateIfNeeded().map { it.data as Order }
    }

    override fun updateOrder(orderId: String): Single<Order> {
        // Always asks the resource to update; a null result fails with a NullPointerException.
        return getOrderResource(orderId).update().map { it.data!! as Order }
    }

    override fun observeOrder(id: String): Observable<Order> {
        return observeOrderData(id)
    }

    override fun observeOrderData(orderId: String): Observable<Order> {
        return getOrderResource(orderId)
                .observe()
                .distinctUntilChanged { it -> it.state.dataVersion }
                .filter { it.data != null }
                .map { it.data!! as Order }
    }

    override fun saveOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin): Completable {
        // Nothing is written until the Completable is subscribed.
        return Completable.fromAction { persistOrders(orders, changeOrigin) }
    }

    override fun getOrders(ids: List<String>): Single<List<Order>> {
        // Reads the table at subscription time, returning whatever rows findByIds finds for the
        // ids.
        return Single.fromCallable { listOrderIds(ids) }
    }

    override fun clear(): Completable {
        return Completable.fromCallable { clearOnLogout() }
    }

    override fun confirmOrderChanges(order: Order): Completable {
        return api.confirmOrderChanges(ConfirmOrderChangesRequest(order.id, order.version))
    }
}
