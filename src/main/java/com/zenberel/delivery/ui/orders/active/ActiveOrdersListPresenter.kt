/*
 * Presents the active-orders screen. It combines the order list state with the order version
 * history, filters the items, and turns the result into date headers followed by order and batch
 * view items. On attach it subscribes to that combined data, requests contract summaries,
 * re-renders cached data whenever the device configuration changes, and keeps the screen on while
 * filtered orders exist. The latest state, items and history are cached so that re-renders
 * triggered by the device reuse them without waiting for new data. A manual refresh loads the next
 * page and reports how many filtered orders came in; when offline it only shows an error. On
 * detach the screen-lock subscription is disposed, and that switches keep-screen-on off.
 */
package com.zenberel.delivery.ui.orders.active

import app.clock.Clock
import app.context.AppSchedulers
import app.format.TemplateFormatter
import app.res.ColorIds
import app.res.StringResourceIds
import app.resources2.AnalyticsTracker
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import settings.AppSettings
import versionhistory.OrderVersionHistory as VersionHistory
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.events.OrderListOpened
import ru.mibetec.model.analytics.events.OrderListRefreshed
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryService
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.vehicle.VehicleRepository

class ActiveOrdersListPresenter(
    private val hideOrdersFromCurrentContract: Boolean,
    private val orderListItemsProvider: OrderListItemsContract,
    private val orderVersionHistoryProvider: VersionHistoryService,
    private val contractProvider: ContractProvider,
    private val vehicleProvider: VehicleRepository,
    private val country: Country,
    private val timeZoneProvider: AppSettings,
    private val clock: Clock,
    private val dateTimeFormatter: DateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val colors: AnalyticsTracker,
    private val apiTemplateFormatter: TemplateFormatter,
    private val courierProvider: CourierProvider,
    private val deviceInfoProvider: DeviceConfigurationInfo
) : BaseMoxyPresenter<ActiveOrdersListView>() {
    /**
     * Holds the screen-lock subscription, which is kept apart from the detach-bound disposables so
     * that disposing it runs its doOnDispose step.
     */
    private var updateSubscription: Disposable? = null
    /**
     * The last values from the combined stream, kept so renderList can be called again after a
     * device change; until the first emission they are null and renderList does nothing.
     */
    private var lastVersionHistory: VersionHistory? = null

    private var listState: OrderListItemsContract.ActiveOrderListItemsState? = null
    private var currentItems: List<OrderListItem>? = null

    override fun onViewAttached(view: ActiveOrdersListView) {
        super.onViewAttached(view)
        subscribeToData()
        updateOrdersIfNeeded()
        // A device change can flip isInternetConnected, which buildListStateText reads, so the
        // cached data is rendered again to refresh the empty-state text.
        deviceInfoProvider.observeChanges().observeFlowableOnMain().subscribe {
            updateOrdersIfNeeded()
            renderList(listState, currentItems, lastVersionHistory)
        }.disposeOnDetach()
        Analytics.trackEvent(OrderListOpened(orderType = OrderEvents.OrderType.ACTIVE, workingStatus = getWorkingStatus()))
        startControllingScreenLock()
    }

    override fun onViewDetached(view: ActiveOrdersListView) {
        super.onViewDetached(view)
        disposeUpdate()
    }

    private fun updateOrdersIfNeeded() {
        orderListItemsProvider.loadContractSummaries()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe({}, { error ->
                Log.logError("Failed to update active orders", error)
            }).verifyDisposable()
    }

    fun onManualUpdateTriggered() {
        Analytics.trackEvent(OrderListRefreshed(orderType = OrderEvents.OrderType.ACTIVE, refreshType = OrderEvents.RefreshType.MANUAL, workingStatus = getWorkingStatus()))
        // When isInternetConnected is false, no request is made and only the no-internet error is shown.
        if (deviceInfoProvider.isInternetConnected) {
            // The page result is filtered with the same rule as the displayed list, so the
            // reported count matches what the user sees.
            orderListItemsProvider.loadNextPage()
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe({ result ->
                    val filteredResult = result.filterOrders()
                    // Builds the message from the count and a plural form chosen among one, few
                    // and many; for example, 3 filtered orders give the count 3 with the matching
                    // plural word.
                    viewState.displayUpdateCompleteMessage(
                        strings.formatString(
                            StringResourceIds.updatedOrdersCountFormat,
                            filteredResult.size,
                            strings.getQuantityString(
                                filteredResult.size,
                                StringResourceIds.ordersCountOne,
                                StringResourceIds.ordersCountFew,
                                StringResourceIds.ordersCountMany
                            )
                        )
                    )
                }, {
                    // Any failure of the page load gets the same generic loading error text,
                    // whatever the cause.
                    viewState.displayUpdateError(strings.getString(StringResourceIds.loadingErrorText))
                }).disposeOnDestroy()
        } else {
            viewState.displayNoInternetError()
        }
    }

    fun openOrderBatch(orderBatchId: Long) {
        viewState.openOrderBatchDetails(orderBatchId)
    }

    fun openOrder(orderId: String) {
        viewState.openOrderDetails(orderId)
    }

    private fun subscribeToData() {
        // combineLatest emits only after both the list state and the history have produced a
        // value, and then again on each new value from either one. The state source delivers a
        // pair of state and raw items, and only the items are filtered.
        Observable.combineLatest(
            orderListItemsProvider.observeState(), orderVersionHistoryProvider.observeHistory(),
            BiFunction { stateAndNewItems, history ->
                Triple(stateAndNewItems.first, stateAndNewItems.second.filterOrders(), history)
            })
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { (newState, items, history) ->
                newState.lastSuccessfulUpdate?.let { showUpdatedTime(it) }

                // Rendering happens before the cache is updated, but both use the same values, so
                // a later device-triggered render shows exactly this result.
                renderList(newState, items, history)

                listState = newState
                currentItems = items
                lastVersionHistory = history
            }.disposeOnDetach()
    }

    private fun showUpdatedTime(updatedAt: DateTime) {
        viewState.displayLastUpdateDate(
            strings.getString(StringResourceIds.lastUpdatedLabel) + " " +
                dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_MEDIUM, updatedAt)
        )
    }

    /**
     * A null state means nothing has arrived from the combined stream yet, so nothing is drawn; a
     * null or empty item list shows the empty-state text instead of the list.
     */
    private fun renderList(
        newState: OrderListItemsContract.ActiveOrderListItemsState?,
        items: List<OrderListItem>?,
        history: VersionHistory?
    ) {
        if (newState == null) return
        if (items.isNullOrEmpty()) {
            viewState.displayEmptyState(buildListStateText(newState))
        } else {
            viewState.displayItems(buildItemsList(items, history))
        }
    }

    // Keeps the screen on while there are orders to display
    private fun startControllingScreenLock() {
        // Subscribes to the list state separately from subscribeToData and applies the same
        // filter. doOnDispose guarantees that disposing through disposeUpdate turns keep-screen-on
        // off even if the last emission had turned it on.
        updateSubscription = orderListItemsProvider.observeState()
            .observeOn(AppSchedulers.mainScheduler)
            .doOnDispose { viewState.disableKeepScreenOn() }
            .subscribe {
                val ordersToDisplay = it.second.filterOrders()
                if (ordersToDisplay.isNotEmpty()) {
                    viewState.enableKeepScreenOn()
                } else {
                    viewState.disableKeepScreenOn()
                }
            }
    }

    private fun disposeUpdate() {
        updateSubscription?.dispose()
    }

    /**
     * The branches are checked in order. Offline with no successful fetch yet gives the
     * auto-update-off text. Otherwise, an update in progress gives the updating text. A successful
     * fetch with no error shows its time. Any other case shows the loading error. For example,
     * being offline after a successful fetch, while idle and without an error, still shows the
     * last-updated time.
     */
    private fun buildListStateText(listState: OrderListItemsContract.ActiveOrderListItemsState): CharSequence {
        val updatingPermitted = deviceInfoProvider.isInternetConnected
        val hadSuccessfulFetch = listState.lastSuccessfulUpdate != null
        return when {
            !updatingPermitted && !hadSuccessfulFetch -> strings.getString(StringResourceIds.autoUpdateOffText)
            listState.isUpdating -> strings.getString(StringResourceIds.updatingText)
            listState.lastError == null && listState.lastSuccessfulUpdate != null ->
                strings.formatString(
                    StringResourceIds.lastUpdatedAtFormat,
                    dateTimeFormatter.formatDateTime(
                        DateTimeFormat.DATE_TIME_MEDIUM,
                        listState.lastSuccessfulUpdate!!
                    )
                )
            else -> strings.getString(StringResourceIds.loadingErrorText)
        }
    }

    /**
     * Turns the ordered items into a flat list in which a date header comes before the first item
     * of each run of items that fall on the same date.
     */
    private fun buildItemsList(items: List<OrderListItem>, history: VersionHistory?): List<ListItem> {
        // Цикл по заказам и батчам - для заголовков с датами и вьюшек заказов / батчей
        val newItems = mutableListOf<ListItem>()
        // This starting date means the first item gets a header unless its own date equals it.
        // Headers follow changes between neighbouring items, so items on Monday, Monday, Tuesday
        // give header, item, item, header, item, while out-of-order input would repeat headers.
        var currentDate = LocalDate(0L)
        for (item in items) {
            // Uses the next date first, then the start date, then the current time; the chosen
            // time is turned into a calendar date in the time zone from the app settings.
            val epoch = item.nextDate ?: item.startDate ?: clock.now()
            val date = epoch
                .withZone(timeZoneProvider.timeZone)
                .toLocalDate()

            if (date != currentDate) {
                val dateHeader =
                    dateTimeFormatter.formatLocalDate(
                        DateTimeFormat.WEEK_DAY,
                        date
                    ) + ", " + dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_SHORT, date)
                newItems.add(DateViewItem(dateHeader))
            }

            val viewItem =
                when (item) {
                    is OrderBatch -> {
                        // A batch is flagged as having unchecked changes when any one of its
                        // orders has an entry in the version history; with no history loaded,
                        // nothing is flagged.
                        val hasNotCheckedChanges = item.orders.any { history?.getEntry(it) != null }
                        OrderBatchViewItem.create(
                            batch = item,
                            vehicleProvider = vehicleProvider,
                            currencyFormatUtils = currencyFormatUtils,
                            dateTimeFormatter = dateTimeFormatter,
                            apiTemplateFormatter = apiTemplateFormatter,
                            strings = strings,
                            hasHistory = hasNotCheckedChanges
                        )
                    }
                    is Order ->
                        OrderViewItem.create(
                            order = item,
                            country = country,
                            apiTemplateFormatter = apiTemplateFormatter,
                            currencyFormatUtils = currencyFormatUtils,
                            dateTimeFormatter = dateTimeFormatter,
                            vehicleProvider = vehicleProvider,
                            strings = strings,
                            hasHistory = history?.getEntry(item) != null,
                            defaultColor = colors.getColor(ColorIds.ACCENT)
                        )
                    else -> {
                        // Throws IllegalStateException for any list item type other than an order
                        // or an order batch.
                        error("Unknown item ${item.javaClass}")
                    }
                }

            newItems.add(viewItem)
            currentDate = date
        }
        return newItems
    }

    // When hiding is enabled and a current contract exists, only orders of other contracts are kept
    private fun List<OrderListItem>.filterOrders(): List<OrderListItem> =
        filter { item ->
            if (!hideOrdersFromCurrentContract) return@filter true
            // The active contract is fetched again for each item. When a contract exists, only
            // orders with a different contract ID are kept, so order batches are always removed in
            // that case.
            val contract = contractProvider.getActiveContract()
            contract == null || (item is Order && item.contractId != contract.id)
        }

    private fun getWorkingStatus(): ProfileEvents.WorkingStatus {
        // A missing courier is reported as OFFLINE, the same as a courier who is not working.
        return if (courierProvider.courier?.isWorking == true) ProfileEvents.WorkingStatus.WORKING else ProfileEvents.WorkingStatus.OFFLINE
    }

}
