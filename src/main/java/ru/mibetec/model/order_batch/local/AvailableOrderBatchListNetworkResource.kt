/*
 * Keeps the stored list of available batches in step with the server through WelmeNexResource.
 * createUpdateRequest queries the API with the current update context label. onDataUpdated maps
 * the response, replaces the stored AVAILABLE batches and list info, then notifies
 * onChangeListener. createData rebuilds an AvailableOrderBatchList from the DAO. refreshWith sets
 * the context for the next request before calling update.
 */
package ru.mibetec.model.order_batch.local

import app.clock.Clock
import app.remote.AvailableOrderBatchesResponse
import app.remote.OrderBatchApi
import io.reactivex.Single
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.Period
import orderbatch.db.AvailableOrderBatchListInfo
import orderbatch.db.OrderBatchDao
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext

internal class AvailableOrderBatchListNetworkResource(
    private val api: OrderBatchApi,
    private val database: DatabaseAccess,
    private val clock: Clock,
    private val onChangeListener: (List<OrderBatch>) -> Unit
) : WelmeNexResource(
    clock,
    database,
    resourceId = OrderBatch.Status.AVAILABLE.toString()
) {
    private val dao: OrderBatchDao = database.createDao(OrderBatchDao::class.java)

    /**
     * Three minutes, given to the base class through getUpdatePeriod.
     */
    private val refreshPeriod = Period.minutes(3)

    /**
     * Starts as AUTO_BY_UI and keeps the last value passed to refreshWith, so later requests reuse
     * it until it changes again.
     */
    private var updateContext = OrdersUpdateContext.AUTO_BY_UI

    override fun createUpdateRequest(): Single<AvailableOrderBatchesResponse> {
        return api.queryAvailableBatches(updateContext.label)
    }

    override fun getUpdatePeriod() = refreshPeriod

    override fun createData(): AvailableOrderBatchList {
        // A failing batch query is logged and treated as no batches; a missing info row gives a
        // null hidden reason, debt and refresh id.
        val batches = try {
            dao.getOrderBatchesByStatus(OrderBatch.Status.AVAILABLE)
        } catch (e: Throwable) {
            LogUtils.logException(Exception("Cannot restore available batch orders", e))
            emptyList()
        }
        val info = dao.getAvailableOrderBatchListInfo()
        val hiddenReason = info?.hiddenReason
        val courierDebt = info?.debt
        val refreshId = info?.refreshId
        return AvailableOrderBatchList(batches, hiddenReason, courierDebt, refreshId)
    }

    override fun onDataUpdated(data: Any?) {
        val response = data as AvailableOrderBatchesResponse
        val serverTime = response.serverDatetime?.let { DateTime(it) }
        // The list index becomes each batch's sort position, so the third DTO gets 2 and the
        // server's order is kept. Server time is used when the response has it, otherwise the
        // local clock. A null batch list throws here before anything is stored.
        val orderBatches = response.availableOrderBatches!!.mapIndexed { index, orderBatchDto ->
            OrderBatch.fromDto(orderBatchDto, index, serverTime ?: clock.now())
        }
        val ordersHiddenReason = OrdersHiddenReason.getReasonForKey(response.denyReason)
        val debt = response.courierDebt?.let { BigDecimal(it) }
        val refreshId = response.orderBatchListRefreshId
        val info = AvailableOrderBatchListInfo(0, ordersHiddenReason, debt, refreshId)

        // Replaces the stored available batches and their list info
        database.runInTransaction {
            // Deleting first drops batches the response no longer contains; the transaction keeps
            // readers from seeing a half-replaced list.
            dao.deleteOrderBatchesByStatus(OrderBatch.Status.AVAILABLE)
            dao.insertOrderBatches(orderBatches)
            dao.insertAvailableOrderBatchListInfo(info)
        }

        // Runs after the transaction, so the listener sees data that is already stored.
        onChangeListener.invoke(orderBatches)
    }

    fun refreshWith(updateContext: OrdersUpdateContext): Single<NetworkResource.NetworkResourceState> {
        // Must be set before update(), because createUpdateRequest reads this field when it builds
        // the request.
        this.updateContext = updateContext
        return super.update()
    }

}
