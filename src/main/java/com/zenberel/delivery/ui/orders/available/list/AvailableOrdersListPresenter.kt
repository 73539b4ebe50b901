/*
 * Drives the available-orders screen. It subscribes to the order list stream from
 * OrderListItemsContract, keeps the latest state and items in fields, and renders either dated
 * rows of orders and batches or one empty-state message picked by an ordered chain of checks.
 * Loads are started on attach, on device changes, by pull-to-refresh, by empty-state buttons and,
 * in ONLY_BATCHES mode, by a one-second timer while resumed; their results come back through that
 * stream, not through the load calls. The flags updating, resuming and locationRequested feed the
 * empty-state choice, so each change to them is followed by a re-render from the stored fields.
 */
package com.zenberel.delivery.ui.orders.available.list

import app.abtesting.AbTestingProvider2
import android.os.Build
import app.resources2.AnalyticsTracker
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import resources.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.reportException
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import com.zenberel.delivery.ui.orders.available.ordersUpdateStatus
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtBlockerDisplayed
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.events.OrderListOpened
import ru.mibetec.model.analytics.events.OrderListRefreshed
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.order_list.OrderListItemsContract.AvailableOrderListItemsState
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import ru.mibetec.model.vehicle.VehicleRepository
import app.context.AppSchedulers
import settings.AppSettings
import app.format.TemplateFormatter
import app.clock.Clock

/**
 * Work tied to the view is disposed on detach, so onViewAttached must set every such subscription
 * up again; the screen-lock and timer subscriptions are paired with onViewResumed and onViewPaused
 * instead.
 */
class AvailableOrdersListPresenter(
    private val mode: OrderListItemsMode,
    private val appConfigProvider: AppConfigRepository,
    private val abTestingProvider: AbTestingProvider2,
    private val vehicleProvider: VehicleRepository,
    private val orderListItemsProvider: OrderListItemsContract,
    private val topUpBalanceProvider: TopUpService,
    private val country: Country,
    private val timeZoneProvider: AppSettings,
    private val clock: Clock,
    private val dateTimeFormatter: DateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val colors: AnalyticsTracker,
    private val apiTemplateFormatterContract: TemplateFormatter,
    private val orderSelectionProvider: OrderSelectionProvider,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val courierActivityProvider: CourierActivityProvider,
    private val deviceInfoProvider: DeviceConfigurationInfo,
) : BaseMoxyPresenter<AvailableOrdersListView>() {

    /**
     * Filled only by subscribeToData; both stay null until the first emission, and renderListState
     * draws nothing while the state is null.
     */
    private var items: List<OrderListItem>? = null
    private var listState: AvailableOrderListItemsState? = null
    /**
     * Limits DebtBlockerDisplayed to at most one event between detaches; onViewDetached clears it.
     */
    private var topUpEventSent = false
    /**
     * Handles for subscriptions that live from resume to pause rather than from attach to detach.
     */
    private var screenLockSubscription: Disposable? = null
    private var autoUpdateSubscription: Disposable? = null
    /**
     * resuming is true while resumeWork runs and updating while forceLocationUpdate runs;
     * buildListViewState reads both, so each change is followed by a render.
     */
    private var resuming = false
    private var updating = false
    private var locationRequested = false

    /**
     * Delegated through OrderSelectionObserver, so each assignment, even of an equal value,
     * re-renders the list from the stored fields.
     */
    private var orderSelectionMode by OrderSelectionObserver(orderSelectionProvider.getModeValue(), this)

    private class OrderSelectionObserver(
        value: OrderSelectionProvider.Mode,
        private val presenter: AvailableOrdersListPresenter,
    ) : ObservableProperty<OrderSelectionProvider.Mode>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: OrderSelectionProvider.Mode,
            newValue: OrderSelectionProvider.Mode
        ) {
            // afterChange runs after the new value is stored, so renderListState already sees the
            // new orderSelectionMode when it builds the rows.
            presenter.renderListState(presenter.listState, presenter.items)
        }
    }

    private fun updateDataAutomatically() {
        // The result is ignored here; the loaded list reaches the screen through the observeItems
        // stream in subscribeToData, so no switch to the main thread is needed.
        orderListItemsProvider.loadItems(mode, OrdersUpdateContext.AUTO_BY_UI)
            .subscribe(
                {},
                {
                    Log.logError("Failed to update available orders list", it)
                }
            )
            .verifyDisposable()
    }

    private fun updateDataManually() {
        // Disposed on destroy rather than detach, so a pull-to-refresh still completes across a
        // detach; the success message reports how many items the load returned.
        orderListItemsProvider.loadItems(mode, OrdersUpdateContext.MANUAL_BY_COURIER)
            .observeSingleOnMain()
            .subscribe(
                { result ->
                    viewState.displayUpdateCompleteMessage(
                        strings.ordersUpdateStatus(result.size)
                    )
                },
                {
                    Log.logError("Unable to update orders list", it)
                    viewState.displayUpdateError(strings.getString(R.string.error_common))
                }
            )
            .disposeOnDestroy()
    }

    /**
     * Branches are checked top to bottom and the first match wins, so connectivity, load errors
     * and server-side hidden reasons outrank the local location checks, and the plain empty
     * message is the fallback. Example: offline with no successful update yet gives the first
     * branch even when a hidden reason is set; offline after one success falls through to the
     * later checks.
     */
    private fun buildListViewState(listState: AvailableOrderListItemsState): AvailableOrdersEmptyState {
        // Permissions and provider state are read on every render, which is why a device change in
        // onViewAttached is followed by a re-render.
        val hasLocationPermission = LocationPermissions.hasCoarseLocationPermission()
        val hasFineLocationPermission = LocationPermissions.hasFineLocationPermission
        val isLocationProviderEnabled = LocationPermissions.isLocationProviderEnabled
        val isLocatorReady = locationTrackingProvider.isLocatorReady()
        val hasBeenUpdatedSuccessfully = listState.lastSuccessfulUpdate != null
        return if (!deviceInfoProvider.isInternetConnected() && !hasBeenUpdatedSuccessfully) {
            AvailableOrdersEmptyState(
                title = null,
                message = strings.getString(R.string.multi_app_another_app_message),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = true,
                button = null,
            )
        } else if (listState.lastError != null) {
            // Offline and load-error states keep pull-to-refresh enabled so the courier can retry;
            // the server-side hidden reasons below disable it.
            AvailableOrdersEmptyState(
                title = null,
                message = strings.getString(R.string.error_common),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = true,
                button = null,
            )
        } else if (listState.hiddenReason == OrdersHiddenReason.DISABLED_IN_REGION) {
            AvailableOrdersEmptyState(
                title = null,
                message = strings.getString(R.string.orders_list_region_disabled_error),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = null,
            )
        } else if (listState.hiddenReason == OrdersHiddenReason.COURIER_IS_TEMPORARILY_BANNED) {
            AvailableOrdersEmptyState(
                title = null,
                message = strings.getString(R.string.orders_list_banned_error),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = null,
            )
        } else if (listState.hiddenReason == OrdersHiddenReason.COURIER_ON_DEMAND_ENABLED) {
            AvailableOrdersEmptyState(
                title = null,
                message = strings.getString(R.string.orders_list_on_demand_error),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.orders_list_on_demand_button),
                    AvailableOrdersEmptyState.ButtonType.TopUp
                ) else null,
            )
        } else if (!hasLocationPermission) {
            // Coarse permission is checked before fine, so a courier with neither gets the
            // missing-permission subtitle rather than the settings-correction one.
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_permission_error_title),
                message = strings.getString(R.string.orders_list_permission_error_subtitle),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.orders_list_permission_error_button),
                    AvailableOrdersEmptyState.ButtonType.ContactSupport
                ),
            )
        } else if (!hasFineLocationPermission) {
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_permission_error_title),
                message = strings.getString(R.string.orders_list_permission_settings_correction),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.orders_list_permission_error_button),
                    AvailableOrdersEmptyState.ButtonType.ContactSupport
                ),
            )
        } else if (!isLocationProviderEnabled) {
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_permission_error_title),
                message = strings.getString(R.string.orders_list_location_provider_error_subtitle),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.orders_list_location_provider_error_button),
                    AvailableOrdersEmptyState.ButtonType.Retry
                ),
            )
        } else if (updating) {
            // Reached while forceLocationUpdate is running: a loading indicator with no button, so
            // no second request can be started from this state.
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_permission_error_title),
                message = strings.getString(R.string.order_list_location_requesting),
                isLoadingIndicatorVisible = true,
                isPullToRefreshEnabled = false,
                button = null,
            )
        } else if (isLocatorReady) {
            // When the locator is ready but the list is still empty, the Refresh button runs
            // forceLocationUpdate as a manual request, with manual analytics and an error message
            // on failure.
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_permission_error_title),
                message = strings.getString(R.string.order_list_location_timeout),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.order_list_location_retry),
                    AvailableOrdersEmptyState.ButtonType.Refresh
                ),
            )
        } else if (listState.hiddenReason == OrdersHiddenReason.DISABLED_BY_OUTDATED_LOCATION) {
            // The automatic location request runs at most once per attach, because
            // locationRequested is reset in onAttachView. It is posted to the main thread
            // instead of being run within this render. The flag is set only when that task runs,
            // so earlier renders can schedule it again; the `updating` guard in
            // forceLocationUpdate drops calls while one is in flight.
            if (!locationRequested) {
                // Disposed on detach, so a pending automatic request is dropped if the view leaves
                // before it runs.
                AppSchedulers.mainScheduler.scheduleDirect {
                    onLocationRequested()
                }.disposeOnDetach()
            }
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_permission_error_title),
                message = strings.getString(R.string.orders_list_location_timeout_expired),
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.orders_list_location_timeout_expired_retry_button),
                    AvailableOrdersEmptyState.ButtonType.Refresh
                ),
            )
        } else if (listState.hiddenReason == OrdersHiddenReason.COURIER_IS_NOT_WORKING) {
            // While resumeWork runs the indicator replaces the ShowFilters button, so it cannot be
            // pressed a second time.
            AvailableOrdersEmptyState(
                title = strings.getString(R.string.orders_list_not_working_error),
                message = strings.getString(R.string.orders_list_not_working_error_description),
                isLoadingIndicatorVisible = resuming,
                isPullToRefreshEnabled = false,
                button = if (!resuming) AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.orders_list_filters_error_button),
                    AvailableOrdersEmptyState.ButtonType.ShowFilters
                ) else null
            )
        } else if (listState.hiddenReason == OrdersHiddenReason.COURIER_BALANCE_IS_BELOW_MINIMUM) {
            // Example: a debt for which isPositive is true gets the fixed positive message; a debt
            // of -150 is currency-formatted into the top-up template; a null debt formats zero, so
            // the message always has an amount.
            val subtitle = listState.courierDebt
                ?.let {
                    if (it.isPositive()) {
                        strings.getString(R.string.orders_list_top_up_balance_positive_error)
                    } else {
                        strings.formatString(
                            R.string.orders_list_top_up_balance_error,
                            currencyFormatUtils.formatWithCurrency(it),
                        )
                    }
                }
                ?: strings.formatString(
                    R.string.orders_list_top_up_balance_error,
                    currencyFormatUtils.formatWithCurrency(listState.courierDebt ?: BigDecimal.ZERO),
                )

            // Top-up takes precedence over instructions; when top-up is unavailable and the
            // instructions URL is missing or blank, the when yields null and the empty state has
            // no button. Only the branch actually shown is tracked, and only once until detach.
            val button = when {
                topUpBalanceProvider.isTopUpAvailable() -> {
                    if (!topUpEventSent) {
                        topUpEventSent = true
                        Analytics.trackEvent(
                            DebtBlockerDisplayed(
                                TopUpEvents.Action.TOP_UP,
                                TopUpEvents.Source.ORDERS
                            )
                        )
                    }
                    AvailableOrdersEmptyState.Button(
                        strings.getString(R.string.balance_button),
                        AvailableOrdersEmptyState.ButtonType.OpenSettings
                    )
                }
                else -> appConfigProvider.getClientAppConfigStore().instructionsUrl
                    ?.takeIf { it.isNotBlank() }
                    ?.let { instructionsUrl ->
                        if (!topUpEventSent) {
                            topUpEventSent = true
                            Analytics.trackEvent(
                                DebtBlockerDisplayed(
                                    TopUpEvents.Action.OPEN_INSTRUCTIONS,
                                    TopUpEvents.Source.ORDERS
                                )
                            )
                        }
                        AvailableOrdersEmptyState.Button(
                            strings.getString(R.string.orders_list_top_up_balance_instructions_button),
                            AvailableOrdersEmptyState.ButtonType.OpenUrl(instructionsUrl)
                        )
                    }
            }
            AvailableOrdersEmptyState(
                title = null,
                message = subtitle,
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = false,
                button = button,
            )
        } else if (listState.isUpdating) {
            // Only reached when no blocker applies, so a load in progress shows a spinner instead
            // of the empty message.
            AvailableOrdersEmptyState(
                title = null,
                message = strings.getString(R.string.orders_list_empty_loading_message),
                isLoadingIndicatorVisible = true,
                isPullToRefreshEnabled = false,
                button = null,
            )
        } else {
            // ONLY_BATCHES mode has its own empty message; every other mode shares the default
            // one.
            AvailableOrdersEmptyState(
                title = null,
                message = if (mode == OrderListItemsMode.ONLY_BATCHES) {
                    strings.getString(R.string.orders_list_empty_optimized_message)
                } else {
                    strings.getString(R.string.orders_list_empty_message)
                },
                isLoadingIndicatorVisible = false,
                isPullToRefreshEnabled = true,
                button = null,
            )
        }
    }

    /**
     * Sets the flag before starting, so later renders in this attach do not schedule another
     * request; it runs as a non-manual update, so a failure is only logged.
     */
    private fun onLocationRequested() {
        locationRequested = true
        forceLocationUpdate(false)
    }

    /**
     * Puts a DateViewItem before each item whose local day, in the configured time zone, differs
     * from the previous item's; it compares only neighbours, so unsorted input can repeat a
     * header. Example: items dated 5th, 5th, 6th give header 5th, row, row, header 6th, row.
     */
    private fun buildListItems(
        orders: List<OrderListItem>,
        orderSelectionMode: OrderSelectionProvider.Mode,
    ): List<Any> {
        val result = mutableListOf<Any>()
        // Starts at the epoch date, so the first item gets a header unless it falls on that same
        // day.
        var lastDate = LocalDate(0L)
        for (item in orders) {
            // Items without a startDate are grouped under the current day taken from clock.
            val itemDate = (item.startDate ?: clock.now()).withZone(timeZoneProvider.timeZone)
                .toLocalDate()
            if (lastDate != itemDate) {
                result.add(DateViewItem(itemDate, dateTimeFormatter))
                lastDate = itemDate
            }
            // Each row gets the selection-mode flag and whether the mode contains the item; only
            // orders take a defaultColor, read from colors. Any other OrderListItem type makes
            // error throw IllegalStateException and aborts the whole render.
            when (item) {
                is Order -> {
                    result.add(
                        OrderViewItem.create(
                            item,
                            country,
                            apiTemplateFormatterContract,
                            currencyFormatUtils,
                            dateTimeFormatter,
                            vehicleProvider,
                            strings,
                            orderSelectionMode.isSelection,
                            orderSelectionMode.containsItem(item),
                            defaultColor = colors.getColor(R.color.selected_order),
                        )
                    )
                }
                is OrderBatch -> {
                    result.add(
                        OrderBatchViewItem.create(
                            item,
                            vehicleProvider,
                            currencyFormatUtils,
                            dateTimeFormatter,
                            apiTemplateFormatterContract,
                            strings,
                            isSelectionModeEnabled = orderSelectionMode.isSelection,
                            isSelected = orderSelectionMode.containsItem(item),
                        )
                    )
                }
                else -> error("Unknown type ${item.javaClass.simpleName}")
            }
        }
        return result
    }

    // Запрашивает текущую локацию и после этого обновляет список заказов.
    private fun forceLocationUpdate(wasManuallyRequested: Boolean) {
        // Drops calls while one is running; doFinally clears the flag and RxJava also runs it on
        // disposal, so a detach during a request leaves the flag false.
        if (updating) return
        updating = true
        // Renders at once so an empty list switches to the loading state before the location
        // request starts.
        renderListState(listState, items)

        locationTrackingProvider.acquireCurrentLocation()
            .ignoreElement()
            .observeCompletableOnMain()
            .andThen(
                Single.defer {
                    // Deferred so the analytics event and the load happen only after a location
                    // was acquired; if acquisition fails neither happens.
                    if (wasManuallyRequested) {
                        sendManualRefreshAnalytics()
                        orderListItemsProvider.loadItems(
                            mode,
                            OrdersUpdateContext.MANUAL_BY_COURIER
                        )
                    } else {
                        sendAutoRefreshAnalytics()
                        orderListItemsProvider.loadItems(
                            mode,
                            OrdersUpdateContext.AUTO_BY_UI,
                        )
                    }
                }
            )
            .observeSingleOnMain()
            .doFinally {
                // Runs on success, error and disposal; the re-render reads the stored fields,
                // which subscribeToData may have replaced during the load.
                updating = false
                renderListState(listState, items)
            }
            .subscribe(
                {},
                {
                    Log.logError("Unable to update location and orders list", it)
                    // Only a manual request shows an error; automatic ones, from refreshOrders and
                    // the outdated-location request, only log.
                    if (wasManuallyRequested) {
                        viewState.displayUpdateError(strings.getString(R.string.error_common))
                    }
                }
            )
            .disposeOnDetach()
    }

    private fun getWorkingStatus(): ProfileEvents.WorkingStatus {
        // A missing courier counts as OFFLINE.
        return if (courierProvider.courier?.isWorking == true) {
            ProfileEvents.WorkingStatus.WORKING
        } else {
            ProfileEvents.WorkingStatus.OFFLINE
        }
    }

    private fun updateTitle(lastSuccessfulUpdate: DateTime) {
        viewState.displayLastUpdateDate(
            strings.getString(R.string.orders_list_update_status_date) + " " +
                dateTimeFormatter.formatDateTime(
                    DateTimeFormat.DATE_TIME_MEDIUM,
                    lastSuccessfulUpdate
                )
        )
    }

    private fun renderListState(listState: AvailableOrderListItemsState?, items: List<OrderListItem>?) {
        // Nothing is drawn before a state arrives; null and empty item lists both lead to the
        // empty state.
        if (listState == null) return
        if (items == null || items.isEmpty()) {
            viewState.displayEmptyState(buildListViewState(listState))
        } else {
            viewState.displayItems(buildListItems(items, orderSelectionMode))
        }
    }

    private fun resumeWork() {
        // Set before subscribing so a render during the call shows the loading indicator in the
        // not-working branch.
        resuming = true
        // Without a last known location both coordinates are passed as null.
        val lastLocation = locationTrackingProvider.lastLocation
        courierProvider.changeWorkingState(
            true,
            lastLocation?.latitude,
            lastLocation?.longitude
        )
            .ignoreElement()
            .andThen(
                Completable.defer {
                    // Load errors are swallowed, so the error handler below only sees failures
                    // from changeWorkingState, and success runs even when the reload fails.
                    orderListItemsProvider.loadItems(mode, OrdersUpdateContext.MANUAL_BY_COURIER).ignoreElement().onErrorComplete()
                }
            )
            .observeCompletableOnMain()
            .subscribe(
                {
                    sendManualRefreshAnalytics()
                    resuming = false
                    renderListState(listState, items)
                },
                { error ->
                    resuming = false
                    renderListState(listState, items)
                    val apiError = (error as? ApiException)?.error
                    // Only the first code of an ApiException counts; any other throwable maps to
                    // UNKNOWN_ERROR and ends in reportException plus the generic message.
                    val errorCode = apiError?.codes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                    if (errorCode == ApiErrorCode.COURIER_ORDER_FILTERS_OUTDATED) {
                        // Outdated filters open the filter screen instead of showing an error.
                        viewState.openOrderFilters()
                    } else {
                        viewState.displayWorkingStatusError(
                            when (errorCode) {
                                ApiErrorCode.NETWORK_ERROR -> {
                                    strings.getString(R.string.error_api_network)
                                }
                                ApiErrorCode.USER_BANNED -> {
                                    strings.getString(R.string.profile_banned_title)
                                }
                                else -> {
                                    reportException(error)
                                    strings.getString(R.string.error_api_native_generic)
                                }
                            }
                        )
                    }
                }
            )
            .disposeOnDetach()
    }

    private fun startAutoUpdateTimer() {
        // Without a configured interval no timer is started.
        val autoUpdateInterval = appConfigProvider.getClientAppConfigStore().autoUpdateInterval ?: return
        // Ticks every second and decides each time whether the interval has passed; the handle is
        // kept so onViewPaused can dispose it.
        autoUpdateSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .observeObservableOnMain()
            .subscribe {
                val currentState = listState ?: return@subscribe
                val timeSinceLastUpdate = Duration(currentState.lastSuccessfulUpdate, DateTime())
                // Example: with an interval of 60 seconds and the last success 61 seconds ago, 60
                // s is shorter than 61 s and a load starts; at 59 seconds it does not. No load
                // starts while one is running or while the courier is not working.
                val shouldUpdate = autoUpdateInterval.isShorterThan(timeSinceLastUpdate) &&
                    !currentState.isUpdating
                val isVerified = courierProvider.courier?.isWorking == true
                if (shouldUpdate && isVerified) {
                    // Each load is added to the detach disposables, not to the timer handle, so
                    // pausing stops new ticks but not a load already running.
                    orderListItemsProvider.loadItems(mode, OrdersUpdateContext.AUTO_BY_INTERVAL)
                        .observeSingleOnMain()
                        .subscribe(
                            {},
                            { Log.logError("Autoupdate failed", it) }
                        )
                        .disposeOnDetach()
                }
            }
    }

    private fun startControllingScreenLock() {
        // Keeps the screen on only while the observed courier exists and is working.
        screenLockSubscription = courierProvider.observeCourier()
            .observeObservableOnMain()
            .doOnDispose {
                // Turns the flag off when onViewPaused disposes this subscription, so
                // keep-screen-on never outlasts a pause.
                viewState.disableKeepScreenOn()
            }
            .subscribe {
                val courier = it.value
                if (courier == null || !courier.isWorking) {
                    viewState.disableKeepScreenOn()
                } else {
                    viewState.enableKeepScreenOn()
                }
            }
    }

    private fun disposeAutoUpdateTimer() {
        autoUpdateSubscription?.dispose()
    }

    private fun disposeScreenLock() {
        screenLockSubscription?.dispose()
    }

    private fun subscribeToData() {
        orderListItemsProvider
            .observeItems(mode)
            .observeObservableOnMain()
            .subscribe { pair ->
                val (listState, orders) = pair
                // Every pair the stream emits reaches here, whichever trigger started the load.
                val lastSuccessfulUpdate = listState.lastSuccessfulUpdate
                if (lastSuccessfulUpdate != null) {
                    // The last successful update time is stored as the last app foreground
                    // timestamp and shown as the title.
                    courierActivityProvider.lastAppForegroundTimestamp = lastSuccessfulUpdate
                    updateTitle(lastSuccessfulUpdate)
                }
                // Renders from the emitted pair before storing it; re-renders from other triggers
                // later read the stored copies.
                renderListState(listState, orders)
                this.listState = listState
                items = orders
            }
            .disposeOnDetach()
    }

    private fun sendAutoRefreshAnalytics() {
        Analytics.trackEvent(
            OrderListRefreshed(
                OrderEvents.OrderType.AVAILABLE, getWorkingStatus(), OrderEvents.RefreshType.AUTOMATIC
            )
        )
    }

    private fun sendManualRefreshAnalytics() {
        Analytics.trackEvent(
            OrderListRefreshed(
                OrderEvents.OrderType.AVAILABLE, getWorkingStatus(), OrderEvents.RefreshType.MANUAL
            )
        )
    }

    /**
     * Each subscription made here is disposed on detach, so every attach creates them again.
     */
    override fun onViewAttached(view: AvailableOrdersListView) {
        super.onViewAttached(view)

        // Each emitted mode is assigned to the delegated property, which re-renders the list.
        orderSelectionProvider.observeMode()
            .observeFlowableOnMain()
            .subscribe { newSelectionMode ->
                orderSelectionMode = newSelectionMode
            }
            .disposeOnDetach()

        // Reset before subscribeToData so the first render of this attach may schedule the
        // outdated-location request again.
        locationRequested = false
        subscribeToData()
        // subscribeToData runs first so the stream is already observed when this load completes.
        updateDataAutomatically()

        // Any device configuration change reloads the list and re-renders, since
        // buildListViewState reads connectivity and location state directly.
        deviceInfoProvider.observeChanges()
            .observeFlowableOnMain()
            .subscribe {
                updateDataAutomatically()
                renderListState(listState, items)
            }
            .disposeOnDetach()
    }

    override fun onViewDetached(view: AvailableOrdersListView) {
        super.onViewDetached(view)
        // Lets DebtBlockerDisplayed be tracked again after the next attach.
        topUpEventSent = false
    }

    // Screen input

    fun handleButtonClick(buttonType: AvailableOrdersEmptyState.ButtonType) {
        // Each button type maps to one action: Refresh runs a manual location update, ShowFilters
        // runs resumeWork, OpenUrl also tracks DebtInstructionsOpened, and the rest only call the
        // view.
        when (buttonType) {
            is AvailableOrdersEmptyState.ButtonType.ContactSupport -> {
                viewState.proposeLocationPermission()
            }
            is AvailableOrdersEmptyState.ButtonType.Retry -> {
                viewState.openLocationSettings()
            }
            is AvailableOrdersEmptyState.ButtonType.Refresh -> {
                forceLocationUpdate(true)
            }
            is AvailableOrdersEmptyState.ButtonType.ShowFilters -> {
                resumeWork()
            }
            is AvailableOrdersEmptyState.ButtonType.TopUp -> {
                viewState.openNotificationSettings()
            }
            is AvailableOrdersEmptyState.ButtonType.OpenSettings -> {
                viewState.openTopUp()
            }
            is AvailableOrdersEmptyState.ButtonType.OpenUrl -> {
                Analytics.trackEvent(DebtInstructionsOpened(source = TopUpEvents.Source.ORDERS))
                viewState.openBalanceInstructions(buttonType.url)
            }
        }
    }

    fun refreshOrders() {
        // Counts as automatic: sends auto-refresh analytics and shows no message on failure.
        forceLocationUpdate(false)
    }

    fun onRefreshRequested() {
        // When offline nothing is loaded and no analytics are sent.
        if (deviceInfoProvider.isInternetConnected()) {
            sendManualRefreshAnalytics()
            updateDataManually()
        } else {
            viewState.displayNoInternetError()
        }
    }

    fun onOrderBatchClicked(orderBatchId: Long) {
        val isSelectionMode = orderSelectionProvider.getModeValue().isSelection
        // In selection mode the tap goes to OrderSelectionProvider and re-renders; a batch id
        // missing from the current items is ignored, yet the list still re-renders.
        if (isSelectionMode) {
            items
                ?.firstOrNull { it.orderListType == OrderListItemType.BATCH && it.uniqueId == orderBatchId }
                ?.let { orderSelectionProvider.selectItem(it) }
            renderListState(listState, items)
        } else {
            // refreshId is null when no list state has arrived yet.
            viewState.openOrderBatchDetails(orderBatchId, listState?.refreshId)
        }
    }

    fun selectOrderBatch(orderBatchId: Long): Boolean {
        val selectedOrderBatch = items
            ?.firstOrNull { it.orderListType == OrderListItemType.BATCH && it.uniqueId == orderBatchId }
        // Returns selectItem's result, or false when no items were loaded or the id matches no
        // batch.
        return selectedOrderBatch?.let { orderSelectionProvider.selectItem(it) } ?: false
    }

    fun onOrderClicked(orderId: String) {
        // Returns without effect when no items were loaded or the id matches no Order.
        val orders = (items ?: return).filterIsInstance(Order::class.java)
        val clickedOrder = orders.firstOrNull { it.id == orderId } ?: return
        val isSelectionMode = orderSelectionProvider.getModeValue().isSelection
        if (isSelectionMode) {
            orderSelectionProvider.selectItem(clickedOrder)
            renderListState(listState, items)
        } else {
            viewState.openOrderDetails(orderId, listState?.refreshId)
        }
    }

    fun selectOrder(orderId: String): Boolean {
        // False when no items were loaded or the id matches no Order; otherwise selectItem's
        // result.
        val orders = items?.filterIsInstance(Order::class.java) ?: return false
        return orders.firstOrNull { it.id == orderId }
            ?.let { orderSelectionProvider.selectItem(it) }
            ?: false
    }

    fun onViewPaused() {
        disposeScreenLock()
        // The timer is only started in ONLY_BATCHES mode, so only that mode disposes it.
        if (mode == OrderListItemsMode.ONLY_BATCHES) {
            disposeAutoUpdateTimer()
        }
    }

    fun onViewResumed() {
        // Tracks an opening on every resume, with the working status at that moment.
        Analytics.trackEvent(
            OrderListOpened(
                OrderEvents.OrderType.AVAILABLE, getWorkingStatus()
            )
        )
        startControllingScreenLock()
        if (mode == OrderListItemsMode.ONLY_BATCHES) {
            startAutoUpdateTimer()
        }
    }
}
