/*
 * Keeps the completed orders in memory as one growing list. loadRemote fetches the first page with
 * no cursor and starts the list fresh, while loadNextPage asks for the page after the last order
 * held and appends it. Every loaded page is also saved to the order data source. canLoadMore goes
 * into the state and is true when the last page was full. loadNextPage sets its own loading and
 * error flags and writes the new state on the main scheduler.
 */
package ru.mibetec.model.order_list.local

import app.clock.Clock
import app.context.AppSchedulers
import app.orders.CompletedItemsResponse
import app.orders.OrderListService
import app.route.ContractDto
import io.reactivex.Single
import order.remote.toOrder
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

/**
 * The completed orders (orders-finished), newest first, in pages of PAGE_SIZE; each page continues
 * after the last order held. The orders also go to the order store.
 */
internal class CompletedOrdersListNetworkResource(
    private val api: OrderListService,
    private val orderProvider: OrderDataSource,
    private val clock: Clock
) : InMemoryNetworkResource(clock) {

    /**
     * orders holds all pages so far, contracts comes from the latest page only, and canLoadMore
     * tells whether that page was full.
     */
    data class CompletedOrdersList(
        val orders: List<Order>,
        val contracts: List<ContractDto>,
        val canLoadMore: Boolean
    )

    override val updatePeriod: Period = Period.minutes(5)

    override fun loadRemote(): Single<CompletedOrdersList> {
        /**
         * A null cursor asks for the first page, and any orders held before are dropped.
         */
        return api.queryCompletedOrders(null, PAGE_SIZE).map { it.toList(emptyList()) }
    }

    /**
     * Blocks until the order store has the page.
     */
    override fun onDataLoaded(value: Any) {
        saveOrders((value as CompletedOrdersList).orders)
    }

    override fun createSuccessState(value: Any?): State {
        // Carries the loaded list's canLoadMore into the state.
        return super.createSuccessState(value).copy(canLoadMore = (value as CompletedOrdersList).canLoadMore)
    }

    /**
     * Loads the page after the orders held; with nothing held yet, a full update.
     */
    fun loadNextPage(): Single<NetworkResource.NetworkResourceState> {
        // With no data yet, falls back to a full first-page update.
        val current = currentData as CompletedOrdersList? ?: return update()
        // Marks the next page as loading and clears the last page error before the request.
        updateState(state.copy(isLoadingNextPage = true, lastLoadMoreError = null))
        // The cursor is the id of the last order held, or null if the list is empty.
        return api.queryCompletedOrders(current.orders.lastOrNull()?.id, PAGE_SIZE)
            .map { it.toList(current.orders) }
            .doOnSuccess { saveOrders(it.orders) }
            .observeOn(AppSchedulers.mainScheduler)
            .map { setStateWithData(state.copy(isLoadingNextPage = false, canLoadMore = it.canLoadMore), it) }
            .doOnError { updateState(state.copy(isLoadingNextPage = false, lastLoadMoreError = it)) }
    }

    private fun saveOrders(orders: List<Order>) {
        orderProvider.saveOrders(orders, OrderListItemChange.Origin.COMPLETED_LIST_UPDATE).blockingAwait()
    }

    private fun CompletedItemsResponse.toList(previous: List<Order>): CompletedOrdersList {
        val serverTime = serverDatetime?.let { DateTime(it) } ?: clock.now()
        val page = orders.orEmpty().map { it.toOrder(serverTime) }
        // A page shorter than PAGE_SIZE ends paging. Example: 45 orders load as 20, 20 and 5, and
        // only the third page sets canLoadMore to false. A total of exactly 40 keeps it true until
        // a further page comes back empty.
        return CompletedOrdersList(previous + page, contracts.orEmpty(), page.size == PAGE_SIZE)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
