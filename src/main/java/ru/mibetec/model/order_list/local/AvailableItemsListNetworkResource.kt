/*
 * Keeps the available list in memory. loadRemote fetches the compact mixed list, labelled with the
 * current update context, and turns it into an AvailableItemsList in the server's list order.
 * refreshWith sets that context before running update, so the label from the latest call is used
 * by every later load. The ordering reuses toRecords from the active resource, but no records are
 * stored.
 */
package ru.mibetec.model.order_list.local

import app.clock.Clock
import app.orders.AvailableItemsResponse
import app.orders.OrderListService
import io.reactivex.Single
import java.math.BigDecimal
import order.remote.toOrder
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.storage.OrderListItemRecord
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * The available list (available-mixed-list-compact), kept in memory as an AvailableItemsList with
 * its items in the server's order. Fresh for the server config's refresh interval.
 */
internal class AvailableItemsListNetworkResource(
    private val api: OrderListService,
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock
) : InMemoryNetworkResource(clock) {

    /**
     * Stays at the last context passed to refreshWith, so later updates reuse that label.
     */
    private var updateContext = OrdersUpdateContext.AUTO_BY_UI

    /**
     * Read on each access, so a new interval in the server config applies without recreating the
     * resource.
     */
    override val updatePeriod: Period
        get() = Period.millis(appConfigProvider.serverAppConfigStore.availableOrdersRefreshIntervalMilliseconds)

    override fun loadRemote(): Single<AvailableItemsList> {
        return api.queryAvailableMixedListCompact(updateContext.label).map { it.toItemsList() }
    }

    fun refreshWith(updateContext: OrdersUpdateContext): Single<NetworkResource.NetworkResourceState> {
        // Must be set before update, because loadRemote reads it.
        this.updateContext = updateContext
        return update()
    }

    private fun AvailableItemsResponse.toItemsList(): AvailableItemsList {
        // Item times are computed against the server time when the response has one, otherwise
        // against the device clock.
        val serverTime = serverDatetime?.let { DateTime(it) } ?: clock.now()
        val objects = availableObjects
        // Orders and batches are pooled first and then placed by the list. An object the list does
        // not name is left out, and a list entry without an object is dropped.
        val items: List<OrderListItem> = objects?.orders.orEmpty().map { it.toOrder(serverTime) } +
            objects?.batches.orEmpty().mapIndexed { index, dto -> OrderBatch.fromDto(dto, index, serverTime) }
        val sorted = objects?.list.orEmpty().toRecords(OrderListItemRecord.ListType.AVAILABLE_ITEMS).mapNotNull { record ->
            items.firstOrNull { it.orderListType == record.itemType && it.uniqueId == record.id }
        }
        // The deny reason becomes a hidden reason looked up by its key, and the courier debt
        // becomes a BigDecimal when present.
        return AvailableItemsList(
            sorted,
            OrdersHiddenReason.getReasonForKey(denyReason),
            courierDebt?.let { BigDecimal(it) },
            refreshId
        )
    }
}
