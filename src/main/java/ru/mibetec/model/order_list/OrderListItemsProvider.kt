/*
 * Serves the courier's available, active and completed order lists by handing the loading to three
 * network resources and the batch repository, and filters the available list against the archive
 * table. Each emission from activeResource.observe is copied into activeState, and the active
 * getters and observers read activeState. The available list is either mixed, from
 * availableResource, or batches only, from batchesState and the batch repository. In both modes
 * every emission is combined with archiveChanges, so applyFilters makes the list re-emit without
 * the archived items. clear empties the archive, then resets the available resource, then the
 * completed resource.
 */
package ru.mibetec.model.order_list

import app.clock.Clock
import app.orders.LogObjectViewRequest
import app.orders.OrderListService
import data.archive.ArchiveItemDao
import data.archive.ArchiveItemRecord
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.OrderListItemsContract.ActiveOrderListItemsState
import ru.mibetec.model.order_list.OrderListItemsContract.AvailableOrderListItemsState
import ru.mibetec.model.order_list.local.ActiveItemsListNetworkResource
import ru.mibetec.model.order_list.local.AvailableItemsList
import ru.mibetec.model.order_list.local.AvailableItemsListNetworkResource
import ru.mibetec.model.order_list.local.CompletedOrdersListNetworkResource
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.contracts.toContractSummary
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * The three order lists: available (mixed, or only batches from the batch repository), active and
 * completed. Items the courier archives (applyFilters) drop out of the available list.
 */
internal class OrderListItemsProvider(
    private val courierProvider: CourierProvider,
    private val orderProvider: OrderDataSource,
    private val orderBatchProvider: OrderBatchRepository,
    private val appConfigProvider: AppConfigRepository,
    private val api: OrderListService,
    private val availableResource: AvailableItemsListNetworkResource,
    private val activeResource: ActiveItemsListNetworkResource,
    private val completedResource: CompletedOrdersListNetworkResource,
    private val archiveItemDao: ArchiveItemDao,
    private val clock: Clock
) : OrderListItemsContract {

    /**
     * Latest active-list state paired with its items. It starts with no update, no error, not
     * updating and an empty list, so value is set from construction for currentItems and
     * isUpdating.
     */
    private val activeState = BehaviorSubject.createDefault(
        ActiveOrderListItemsState(null, null, false) to emptyList<OrderListItem>()
    )

    /**
     * Last state returned by updateBatches in ONLY_BATCHES loadItems. The all-null default lets
     * combineLatest in observeItems emit before any batch load has run.
     */
    private val batchesState = BehaviorSubject.createDefault(
        OrderBatchRepository.AvailableBatchesState(null, null, false, null, null, null)
    )

    /**
     * Emits on every archive change; observeItems re-reads the archive then.
     */
    private val archiveChanges = BehaviorSubject.createDefault(Unit)

    /**
     * Copies every active-resource emission into activeState for the life of this object. A
     * resource error goes to the empty handler, so activeState keeps its last pair.
     */
    init {
        activeResource.observe()
            .map { ActiveOrderListItemsState(it.state.lastSuccessfulUpdate, it.state.lastError, it.state.isUpdating) to it.items() }
            .subscribe(activeState::onNext, {})
    }

    /**
     * Unchecked cast of the resource data to the item list. Null data gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun NetworkResource.NetworkResourceState.items(): List<OrderListItem> =
        data as List<OrderListItem>? ?: emptyList()

    /**
     * Reads the whole archive table synchronously. Callers run it on each load or emission, so the
     * filter sees the archive as it is at that moment.
     */
    private fun archived(): List<ArchiveItemRecord> = archiveItemDao.getAll()

    /**
     * Drops an item only when an archive record matches both its id and its list type, so an order
     * and a batch with the same number are told apart. Example: an archive holding (5, BATCH)
     * removes batch 5 but keeps order 5.
     */
    private fun List<OrderListItem>.withoutArchived(archive: List<ArchiveItemRecord>): List<OrderListItem> =
        filter { item -> archive.none { it.id == item.uniqueId && it.type == item.orderListType } }

    override fun loadItems(mode: OrderListItemsMode, context: OrdersUpdateContext): Single<List<OrderListItem>> {
        return when (mode) {
            // Mixed mode refreshes the in-memory available resource, keeps the OrderListItem
            // entries of its data and drops the archived ones.
            OrderListItemsMode.MIXED -> availableResource.refreshWith(context)
                .map { (it.data as AvailableItemsList).items.filterIsInstance<OrderListItem>().withoutArchived(archived()) }
            // Batches mode pushes the updateBatches result into batchesState so observeItems sees
            // it. It then reads the first getBatches value after the update and filters it by the
            // archive.
            OrderListItemsMode.ONLY_BATCHES -> orderBatchProvider.updateBatches(context)
                .doOnSuccess(batchesState::onNext)
                .flatMap { orderBatchProvider.getBatches().firstOrError() }
                .map { it.withoutArchived(archived()) }
        }
    }

    override fun loadActiveItems(): Single<List<ActiveItem>> {
        // Forces an active-resource update and returns its items, or an empty list when the data
        // is null.
        return activeResource.update().map { it.items() }
    }

    override fun loadCompletedOrders(): Single<List<OrderListItem>> {
        // Only the first page comes back, because loadRemote starts from an empty list of previous
        // orders.
        return completedResource.update().map { (it.data as CompletedOrdersListNetworkResource.CompletedOrdersList).orders }
    }

    override fun loadNextCompletedPage(): Single<List<OrderListItem>> {
        // The returned list is every page loaded so far, not just the new page.
        return completedResource.loadNextPage().map { (it.data as CompletedOrdersListNetworkResource.CompletedOrdersList).orders }
    }

    /**
     * Gives out the subject itself, so a subscriber gets the current pair at once.
     */
    override fun observeState(): BehaviorSubject<Pair<ActiveOrderListItemsState, List<OrderListItem>>> = activeState

    override fun observeActiveItems(): Observable<List<ActiveItem>> = activeState.map { it.second }

    /**
     * Each mode is combined with archiveChanges, so applyFilters re-runs the archive filter
     * without waiting for a new load.
     */
    override fun observeItems(mode: OrderListItemsMode): Observable<Pair<AvailableOrderListItemsState, List<OrderListItem>>> {
        return when (mode) {
            // The fourth state argument is false here and true in batches mode. When nothing has
            // been loaded yet (null list), the hidden reason, debt and refresh id are null and the
            // item list is empty.
            OrderListItemsMode.MIXED -> Observable.combineLatest(availableResource.observe(), archiveChanges) { resource, _ ->
                val list = resource.data as AvailableItemsList?
                val state = AvailableOrderListItemsState(
                    resource.state.lastSuccessfulUpdate, resource.state.lastError, resource.state.isUpdating,
                    false, list?.hiddenReason, list?.debt, list?.refreshId?.let { RefreshId(it) }
                )
                state to list?.items.orEmpty().filterIsInstance<OrderListItem>().withoutArchived(archived())
            }
            // The first pair comes only after getBatches has emitted, because batchesState and
            // archiveChanges already hold defaults.
            OrderListItemsMode.ONLY_BATCHES -> Observable.combineLatest(batchesState, orderBatchProvider.getBatches(), archiveChanges) { state, batches, _ ->
                AvailableOrderListItemsState(
                    state.lastSuccessfulUpdate, state.lastError, state.isUpdating,
                    true, state.hiddenReason, state.courierDebt, state.refreshId?.let { RefreshId(it) }
                ) to batches.withoutArchived(archived())
            }
        }
    }

    /**
     * Archives the given items: they stay out of the available list from now on.
     */
    override fun applyFilters(filters: List<OrderListItem>) {
        // Runs on the calling thread when subscribed here, and each record is stamped with
        // clock.now(). archiveChanges is signalled only after a successful insert. If the insert
        // fails, the error goes to the empty handler and nothing re-emits.
        Completable.fromAction {
            archiveItemDao.insert(filters.map { ArchiveItemRecord(it.uniqueId, it.orderListType, clock.now()) })
        }.subscribe({ archiveChanges.onNext(Unit) }, {})
    }

    override fun refreshList(): Completable {
        // The AUTO_BY_UI label also stays stored in the resource, so later plain updates use it
        // too.
        return availableResource.refreshWith(OrdersUpdateContext.AUTO_BY_UI).ignoreElement()
    }

    /**
     * Re-requests the whole active list, as loadActiveItems does.
     */
    override fun loadNextPage(): Single<List<ActiveItem>> = loadActiveItems()

    /**
     * The !! holds because activeState is created with a default value.
     */
    override val currentItems: List<ActiveItem> get() = activeState.value!!.second

    /**
     * Brings the active list up to date when its update period has passed (the active pages ask it as they open), with
     * the summaries of the contracts that the completed list holds.
     */
    override fun loadContractSummaries(): Single<List<ContractSummary>> {
        // Waits for updateIfNeeded, ignores its result, then reads the completed resource's data
        // held in memory. If no completed list has been loaded, the result is empty.
        return activeResource.updateIfNeeded()
            .map { (completedResource.currentData as CompletedOrdersListNetworkResource.CompletedOrdersList?)?.contracts.orEmpty().map { dto -> dto.toContractSummary() } }
    }

    /**
     * Emits no items. Subscribers see only completion or an error of the active resource stream.
     */
    override fun observeUpdates(): Observable<Nothing> = activeResource.observe().ignoreElements().toObservable()

    override fun isUpdating(): Boolean = activeState.value!!.first.isUpdating

    /**
     * Tells the server the item of the list with this refresh id was viewed.
     */
    override fun updateItem(id: Long, itemType: OrderListItemType, refreshId: RefreshId): Completable {
        // The item type goes as its lowercased enum name, for example BATCH becomes batch.
        return api.logOrderListItemView(LogObjectViewRequest(refreshId.value, id, itemType.name.lowercase()))
    }

    /**
     * Order is archive, then available resource, then completed resource. If clearing the archive
     * fails, the two resets do not run.
     */
    override fun clear(): Completable {
        return Completable.fromAction { archiveItemDao.clear() }
            .andThen(availableResource.reset())
            .andThen(completedResource.reset())
    }
}
