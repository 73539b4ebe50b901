package ru.mibetec.model.order_list

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_filter.local.OrderFilter
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItemType
import source.CourierPassIdSource

/**
 * Extends CourierPassIdSource, so the module can hand this contract out under that narrower type.
 */
interface OrderListItemsContract : CourierPassIdSource {

    fun loadItems(mode: OrderListItemsMode, context: OrdersUpdateContext): Single<List<OrderListItemWrapper>>

    fun loadActiveItems(): Single<List<ActiveOrListItem>>

    fun loadCompletedOrders(): Single<List<ArchiveItem>>

    /**
     * Typed with a star projection, so subscribers get items of unknown type and must cast them.
     */
    fun observeState(): Observable<*>

    fun observeItems(mode: OrderListItemsMode): Observable<List<OrderListItemWrapper>>

    fun applyFilters(filters: List<OrderFilter>)

    fun refreshList(): Completable

    /**
     * Yields ArchiveItem like loadCompletedOrders, so paging applies to the completed-orders list.
     */
    fun loadNextPage(): Single<List<ArchiveItem>>

    fun getCurrentItems(): List<OrderListItemWrapper>

    fun loadSummary(): Single<OrderListItemsSummary>

    fun loadContractSummaries(): Single<List<ContractSummary>>

    /**
     * Observable<Nothing> can never emit an item; subscribers only see completion or an error.
     */
    fun observeUpdates(): Observable<Nothing>
    fun isUpdating(): Boolean
    fun updateItem(id: Long, itemType: OrderListItemType, refreshId: RefreshId): Completable

    data class AvailableOrderListItemsState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val isBatchMode: Boolean,
        val hiddenReason: OrdersHiddenReason?,
        val courierDebt: BigDecimal?,
        val refreshId: RefreshId?
    ) {
        override fun toString(): String {
            return "AvailableOrderListItemsState(lastSuccessfulUpdate=$lastSuccessfulUpdate, lastError=$lastError, isUpdating=$isUpdating, isBatchMode=$isBatchMode, hiddenReason=$hiddenReason, courierDebt=$courierDebt, refreshId=$refreshId)"
        }
    }

    data class ActiveOrderListItemsState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean
    ) {
        override fun toString(): String {
            return "ActiveOrderListItemsState(lastSuccessfulUpdate=$lastSuccessfulUpdate, lastError=$lastError, isUpdating=$isUpdating)"
        }
    }

    /**
     * Next-page loading keeps its own flags and error, separate from lastError and isUpdating of
     * the full update.
     */
    data class CompletedOrdersState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val canLoadNextPage: Boolean,
        val isLoadingNextPage: Boolean,
        val nextPageLoadingError: Throwable?,
        val contractSummariesMap: Map<Long, ContractSummary>
    ) {
        override fun toString(): String {
            return "CompletedOrdersState(lastSuccessfulUpdate=$lastSuccessfulUpdate, lastError=$lastError, isUpdating=$isUpdating, canLoadNextPage=$canLoadNextPage, isLoadingNextPage=$isLoadingNextPage, nextPageLoadingError=$nextPageLoadingError, contractSummariesMap=$contractSummariesMap)"
        }
    }
}
