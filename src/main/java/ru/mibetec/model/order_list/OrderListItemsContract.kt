/*
 * Declares the order-list data API: one-shot loads for available, active and completed items,
 * streams of list state paired with items, paging and refresh calls, and per-item updates. Active
 * items come as a Single load, as an Observable stream, and as a synchronous snapshot through
 * currentItems. All three state records carry the last update time, the last error and an updating
 * flag. The available state adds batch mode, hidden reason, debt and refresh id, and the completed
 * state adds paging fields and contract summaries.
 */
package ru.mibetec.model.order_list

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_filter.local.OrderFilter
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import app.context.DocumentsSource

/**
 * Extends DocumentsSource, so the module can hand this contract out under that narrower type.
 */
interface OrderListItemsContract : DocumentsSource {

    /**
     * Delivers one list through Single; the mode chooses between MIXED and ONLY_BATCHES.
     */
    fun loadItems(mode: OrderListItemsMode, context: OrdersUpdateContext): Single<List<OrderListItem>>

    fun loadActiveItems(): Single<List<ActiveItem>>

    fun loadCompletedOrders(): Single<List<OrderListItem>>

    /**
     * The completed orders held with the next page appended.
     */
    fun loadNextCompletedPage(): Single<List<OrderListItem>>

    /**
     * The active list's state with its items; the current value is always there.
     */
    fun observeState(): BehaviorSubject<Pair<ActiveOrderListItemsState, List<OrderListItem>>>

    fun observeActiveItems(): Observable<List<ActiveItem>>

    /**
     * Each emission pairs the available list's state with its items, so consumers read status and
     * contents together.
     */
    fun observeItems(mode: OrderListItemsMode): Observable<Pair<AvailableOrderListItemsState, List<OrderListItem>>>

    fun applyFilters(filters: List<OrderListItem>)

    fun refreshList(): Completable

    /**
     * Reloads the active list.
     */
    fun loadNextPage(): Single<List<ActiveItem>>

    /**
     * Read directly without subscribing, unlike loadActiveItems and observeActiveItems.
     */
    val currentItems: List<ActiveItem>

    fun loadContractSummaries(): Single<List<ContractSummary>>

    /**
     * Nothing has no values, so this stream can only complete or fail and never emits items.
     */
    fun observeUpdates(): Observable<Nothing>
    fun isUpdating(): Boolean
    /**
     * Completable, so the caller learns only success or failure, with no result value.
     */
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

    /**
     * Holds only the three fields shared by every list state.
     */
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
     * Keeps next-page progress and its error in fields separate from the main update's isUpdating
     * and lastError.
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
