/*
 * Syncs one batch, chosen by orderBatchId, between the server and the DAO through
 * WelmeNexResource, with a five-minute update period. onDataUpdated maps the response while
 * keeping the batch's previous sort order, stores it, then reports the old and new status to
 * onChangeListener. createData reads the stored row.
 */
package ru.mibetec.model.order_batch.local

import app.clock.Clock
import app.remote.OrderBatchApi
import app.remote.OrderBatchResponse
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import orderbatch.db.OrderBatchDao
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

internal class OrderBatchNetworkResource(
    private val orderBatchId: Long,
    private val api: OrderBatchApi,
    database: DatabaseAccess,
    private val clock: Clock,
    private val onChangeListener: (OrderBatch, OrderBatch.Status?, OrderBatch.Status?) -> Unit
) : WelmeNexResource(
    clock,
    database,
    resourceId = "orderBatch#$orderBatchId"
) {
    private val dao: OrderBatchDao = database.createDao(OrderBatchDao::class.java)

    private val refreshPeriod = Period.minutes(5)

    override fun createUpdateRequest(): Single<OrderBatchResponse> {
        return api.queryOrderBatch(orderBatchId)
    }

    override fun getUpdatePeriod() = refreshPeriod

    override fun createData(): OrderBatch? {
        // DAO errors are logged and give null, the same result as having no stored batch.
        val batches = try {
            dao.getOrderBatchById(orderBatchId)
        } catch (e: Throwable) {
            LogUtils.logException(Exception("Cannot restore batch order", e))
            null
        }
        return batches
    }

    override fun onDataUpdated(data: Any?) {
        val response = data as OrderBatchResponse
        // Read from currentData before the insert. When nothing was loaded yet, prevStatus and
        // prevSortOrder are null, so the listener gets a null old status.
        val prevStatus: OrderBatch.Status? = (currentData as OrderBatch?)?.status
        val prevSortOrder: Int? = (currentData as OrderBatch?)?.sortOrder
        val serverTime = response.serverDatetime?.let { DateTime(it) }
        // Passing prevSortOrder keeps the batch in its existing list position instead of resetting
        // it on every refresh.
        val orderBatch = OrderBatch.fromDto(response.orderBatch!!, prevSortOrder, serverTime ?: clock.now())

        // Only this batch's row is written, so other stored batches stay untouched and no
        // transaction is needed.
        dao.insertOrderBatches(listOf(orderBatch))
        onChangeListener.invoke(orderBatch, prevStatus, orderBatch.status)
    }
}
