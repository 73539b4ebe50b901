/*
 * Keeps one order in sync with the server through the base resource, using a one-minute update
 * period and the order details query. The cached OrderRecord is restored as the initial data. Each
 * network response goes through handleResponse, which drops stale server timestamps, converts the
 * envelope to an Order, writes it back to the cache and passes it to the callback.
 */
package ru.mibetec.model.order.local

import app.order.OrderRecord
import app.order.OrderRecordDao
import app.clock.Clock
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import order.remote.OrderApi
import order.remote.OrderEnvelope
import order.remote.toOrder
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

internal class OrderNetworkResource(
    private val orderId: String,
    private val api: OrderApi,
    database: DatabaseAccess,
    clock: Clock,
    private val onUpdatedFromNetwork: (Order) -> Unit
) : WelmeNexResource(clock, database, "order#$orderId") {

    private val clock = clock
    private val orderCache: OrderRecordDao = database.createDao(OrderRecordDao::class.java)

    private val refreshPeriod = Period.minutes(1)
    override fun getUpdatePeriod(): Period = refreshPeriod

    override fun createUpdateRequest(): Single<OrderEnvelope> =
        api.queryOrderDetails(orderId, "0")

    override fun onDataUpdated(dto: Any?) {
        handleResponse(dto as OrderEnvelope)
    }

    /**
     * Returns null when no record is cached or when reading it throws; the failure is logged and
     * not rethrown.
     */
    override fun createData(): Order? {
        var order: Order? = null
        try {
            val orderRecord = orderCache.findById(orderId)
            if (orderRecord != null) {
                order = orderRecord.order
            }
        } catch (ex: Throwable) {
            LogUtils.logException(Exception("Cannot restore order", ex))
        }
        return order
    }

    protected fun handleResponse(response: OrderEnvelope) {
        val existingOrder = this.currentData as Order?
        val currentTimestamp = existingOrder?.serverTimestamp
        val newDataTimestamp = response.serverDatetime?.let { DateTime(it) }

        //Ignore the update if the timestamp is older than the existing order's
        if (currentTimestamp != null && newDataTimestamp != null) {
            if (newDataTimestamp < currentTimestamp) {
                return
            }
        }
        val dto = response.order
        //Convert order to domain object
        val order = dto!!.toOrder(newDataTimestamp ?: clock.now())
        //Save to cache
        orderCache.insertAll(listOf(OrderRecord(order.id, order.type, clock.now(), order)))
        onUpdatedFromNetwork.invoke(order)
    }
}
