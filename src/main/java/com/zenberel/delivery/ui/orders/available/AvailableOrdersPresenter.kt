/*
 * Presenter for the available-orders screen that switches between list and map display, decides
 * which buttons the view shows, and reloads orders when they go stale. Three inputs feed it:
 * list-state emissions from orderListItems, courier updates, and map selection changes from the
 * view, and each ends in updateViewState recomputing button visibility. All subscriptions start in
 * onViewAttached and are disposed on detach, so each reattach builds fresh ones. A one-second
 * timer checks staleness against the latest list state and triggers an automatic reload.
 */
package com.zenberel.delivery.ui.orders.available

import app.clock.Clock
import app.context.AppSchedulers
import app.res.StringResourceIds
import com.zenberel.delivery.ui.orders.available.map.MapSelection as DisplayMode
import io.reactivex.Observable
import kotlin.properties.Delegates
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.AvailableOrdersModeListEvent
import ru.mibetec.model.analytics.events.AvailableOrdersModeMapEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.order_list.OrderListItemsMode
import java.util.concurrent.TimeUnit

class AvailableOrdersPresenter(
    private val appConfig: AppConfigRepository,
    private val coordinator: AvailableOrdersFragment.Coordinator,
    private val orderListItems: OrderListItemsContract,
    private val strings: Strings,
    private val clock: Clock,
    private val courierProvider: CourierProvider,
    isMapFocused: Boolean
) : BaseMoxyPresenter<AvailableOrdersView>() {

    private var mapToggleEnabled = false
    /**
     * Set once the automatic switch to map has happened, so later list emissions never force the
     * map again.
     */
    private var mapAutoSwitched = false
    private var mapHighlighted = false

    /**
     * Stays null until the first list emission, and autoUpdateIfStale does nothing until then.
     */
    private var listState: OrderListItemsContract.AvailableOrderListItemsState? = null

    private fun updateViewState() {
        val isSingleTapBookingEnabled = courierProvider.courier?.isSingleTapBookingEnabled == true

        // The mode toggle is hidden whenever something is selected on the map.
        val modeToggleButtonVisible = mapToggleEnabled && lastMapDisplayMode == DisplayMode.NoSelection

        val singleTapBookingVisible = isSingleTapBookingEnabled &&
            lastMapDisplayMode == DisplayMode.NoSelection &&
            listState?.hiddenReason == null

        viewState.setModeToggleButtonVisible(modeToggleButtonVisible)
        viewState.setSingleTapBookingVisible(singleTapBookingVisible)
        // Spacing appears only when both buttons are visible and the screen is in map mode.
        viewState.setSpacingVisible(modeToggleButtonVisible && singleTapBookingVisible && displayMode == AvailableOrdersDisplayMode.MAP)
    }

    private fun startAutoUpdateTimer() {
        // Without a configured interval no timer runs. Every tick rechecks staleness, so a reload
        // starts within about a second of the data becoming stale.
        appConfig.clientAppConfigStore.autoUpdateInterval?.let { autoUpdateInterval ->
            Observable.interval(1, TimeUnit.SECONDS)
                .let { it.observeObservableOnMain() }
                .subscribe {
                    autoUpdateIfStale(autoUpdateInterval)
                }
                .disposeOnDetach()
        }
    }

    private var itemsMode = OrderListItemsMode.MIXED

    private fun subscribeToListState() {
        orderListItems.observeItems(itemsMode)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { p ->
                val state = p.first
                // The map toggle requires a visible list that is not in batch mode and the config
                // flag.
                val isMapToggleEnabled = state.hiddenReason == null && !state.isBatchMode && appConfig.clientAppConfigStore.isMapToggleAvailable

                mapToggleEnabled = isMapToggleEnabled

                // Check for auto show map controller.
                if (mapToggleEnabled && appConfig.clientAppConfigStore.isMapAutoSwitchAvailable) {
                    if (!mapAutoSwitched) {
                        mapAutoSwitched = true
                        // Emissions after the switch skip this branch even if the user has gone
                        // back to the list.
                        setDisplayMode(AvailableOrdersDisplayMode.MAP)
                    }
                }

                // If the toggle becomes unavailable while the map is shown, the screen falls back
                // to the list.
                if (!mapToggleEnabled) {
                    if (displayMode == AvailableOrdersDisplayMode.MAP) {
                        setDisplayMode(AvailableOrdersDisplayMode.LIST)
                    }
                }

                // Stored before updateViewState so single-tap booking visibility uses this state's
                // hiddenReason.
                listState = state
                updateViewState()
            }
            .disposeOnDetach()
    }

    private var displayMode = if (isMapFocused) {
        AvailableOrdersDisplayMode.MAP
    } else {
        AvailableOrdersDisplayMode.LIST
    }

    /**
     * Always re-pushes the mode to the view, logs analytics and notifies the coordinator, even
     * when the mode is unchanged, which is how onFirstViewAttach applies the initial mode.
     */
    private fun setDisplayMode(displayMode: AvailableOrdersDisplayMode) {
        this.displayMode = displayMode

        when (displayMode) {
            AvailableOrdersDisplayMode.MAP -> {
                viewState.resetMode()
                Analytics.trackEvent(AvailableOrdersModeMapEvent.INSTANCE)
            }
            AvailableOrdersDisplayMode.LIST -> {
                viewState.setMode(itemsMode)
                Analytics.trackEvent(AvailableOrdersModeListEvent.INSTANCE)
            }
        }

        coordinator.onFocusChanged(displayMode == AvailableOrdersDisplayMode.MAP)
        updateViewState()
    }

    fun showMap() {
        setDisplayMode(AvailableOrdersDisplayMode.MAP)
    }

    fun onRetryClicked() {
        viewState.showSingleTapBookingDialog()
    }

    fun toggleDisplayMode() {
        setDisplayMode(when (displayMode) {
            AvailableOrdersDisplayMode.LIST -> AvailableOrdersDisplayMode.MAP
            AvailableOrdersDisplayMode.MAP -> AvailableOrdersDisplayMode.LIST
        })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        setDisplayMode(displayMode)
    }

    override fun onViewAttached(view: AvailableOrdersView) {
        super.onViewAttached(view)

        subscribeToListState()
        startAutoUpdateTimer()

        view.setSingleTapBookingButtonText(strings.getString(StringResourceIds.singleTapBookingButtonText))

        courierProvider.observeCourier()
            .observeObservableOnMain()
            .subscribe {
                updateViewState()
            }
            .disposeOnDetach()
    }

    /**
     * The observable delegate runs updateViewState on every assignment, including the same value.
     */
    private var lastMapDisplayMode: DisplayMode by Delegates.observable(DisplayMode.NoSelection) { _, _, _ ->
        updateViewState()
    }

    fun onMapDisplayModeChanged(mapDisplayMode: DisplayMode) {
        when (mapDisplayMode) {
            is DisplayMode.NoSelection -> viewState.toggleButton()
            is DisplayMode.Path -> viewState.toggleSecondaryButton()
        }

        lastMapDisplayMode = mapDisplayMode
    }

    fun setMapHighlighted(highlighted: Boolean) {
        mapHighlighted = highlighted
        coordinator.onFocusChanged(displayMode == AvailableOrdersDisplayMode.MAP)
    }

    private fun autoUpdateIfStale(autoUpdateInterval: Duration) {
        val listState = listState ?: return

        with(listState) {
            // Needs elapsed time strictly longer than the interval: with 60 s, an update 61 s ago
            // with no load running and a working courier reloads, but one exactly 60 s ago does
            // not. A null courier counts as not working.
            val autoUpdate = autoUpdateInterval.isShorterThan(Duration(lastSuccessfulUpdate, clock.now())) &&
                !isUpdating &&
                courierProvider.courier?.isWorking ?: false

            if (autoUpdate) {
                // isUpdating in the check above keeps consecutive ticks from starting overlapping
                // loads.
                orderListItems.loadItems(itemsMode, OrdersUpdateContext.AUTO_BY_INTERVAL)
                    .observeOn(AppSchedulers.mainScheduler)
                    .subscribe({

                    }, {
                        // Failures are only logged, and the next tick tries again while the data
                        // is still stale.
                        Log.logError("automatic update failed", it)
                    })
                    .disposeOnDetach()
            }
        }
    }
}
