/*
 * Runs the taxi home map screen. It copies courier, order-list, notification and heat-map data
 * into a Moxy view state and sends button presses to screens or courier calls. Most state lives in
 * delegated properties whose ObservableProperty observers push every assignment to the view, even
 * an unchanged value. One assignment can therefore cascade: a new courier recomputes the map
 * layers, which reselects a layer, resubscribes to heat-map updates and redraws polygons. Heat-map
 * data arrives through one replaceable subscription and is drawn incrementally by diffing it
 * against what was last put on the map.
 */
package com.zenberel.delivery.ui.taxi.home

import android.location.Location
import app.resources2.AnalyticsTracker
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.orders.available.map.getLayerTitleRes
import com.zenberel.utils.isInvalidApiMethod
import com.zenberel.utils.toGeoPoint
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import legend.MapLegend
import heatmap.PriceSurgeConfig
import heatmap.toBasePolygon
import heatmap.toBasePolygonWithLevel
import resources.R
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.indexOfOrNull
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.DemandPolygon
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.heatmap.ListDiffer
import ru.mibetec.model.heatmap.PriceSurgeState
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.shared.order_list.OrderListItemType

class TaxiHomePresenter(
        private val manager: AuthorizationProvider,
        private val heatMapProvider: HeatmapProvider,
        private val screenFactoryContract: TaxiHomeScreenFactory,
        private val router: Router,
        private val locationTrackingProvider: LocationTrackingProvider,
        private val regionProviderContract: RegionProvider2,
        private val strings: Strings,
        private val courierProvider: CourierProvider,
        private val orderListItemsProvider: OrderListItemsContract,
        private val notificationsList: NotificationsList,
        private val prefs: TaxiHomePrefs,
        private val colors: AnalyticsTracker
) : BaseMoxyPresenter<TaxiHomeView>() {

    /**
     * Holds only the current heat-map stream. subscribeToHeatMapUpdates disposes and replaces it,
     * and onViewDetached disposes it.
     */
    private var subscription: Disposable? = null
    /**
     * The initial value is read from courierProvider.courier without running the observer. The
     * initializers below read model, so this declaration must stay above them.
     */
    private var model: CourierWithRelations? by CourierObserver(courierProvider.courier)
    /**
     * Initial values set by delegates do not call afterChange, so nothing reaches the view until a
     * property is assigned, which onViewAttached does.
     */
    private var availableMapLayers: List<MapLayer> by MapLayersObserver(getAvailableMapLayers())
    private var isAutoAssignEnabled: Boolean by AutoAssignObserver(model?.isTaxiModeAutoAssignEnabled ?: false)
    private var isSwitcherSyncing: Boolean by SwitcherSyncingObserver(false)
    private var isSwitcherChecked: Boolean by SwitcherCheckedObserver(model?.isWorking ?: false)
    private var demandPolygons: List<DemandPolygon> by DemandPolygonsObserver(listOf())
    private var priceSurgeState: PriceSurgeState by PriceSurgeObserver(PriceSurgeState())
    /**
     * The polygons currently drawn for the demand layer. applyLayer diffs against this, and
     * resetHeatMap empties it so the next apply redraws every polygon.
     */
    private var lastDemandPolygons: List<DemandPolygon> = listOf()
    /**
     * The surge state currently drawn. Its maxPossibleCoefficient is kept so removed polygons are
     * rebuilt with the level they were drawn at.
     */
    private var lastPriceSurgeState: PriceSurgeState = PriceSurgeState()
    private var metersPerDp: Double = 1000.0

    /**
     * Position of the stored layer preference in the current list, falling back to 0. With layers
     * [PRICE_SURGE_HEATMAP, DEMAND_HEATMAP], a stored DEMAND_HEATMAP gives 1, and a stored ORDERS
     * gives 0.
     */
    private val currentLayerIndex: Int
        get() = availableMapLayers.indexOfOrNull(prefs.lastMapContentMode) ?: 0

    /**
     * Null when no layers are available, which makes applyLayer, onRefreshPressed and
     * subscribeToHeatMapUpdates do nothing.
     */
    private val currentLayer: MapLayer?
        get() = availableMapLayers.getOrNull(currentLayerIndex)

    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
            // Nothing to do
        }

        override fun onUpdateError(updatable: Updatable, error: ApiErrorCode) {
            // Nothing to do
        }

        // Pushes the badge only while the list has items and a positive unread count. A drop to
        // zero unread is not sent from here.
        override fun onUpdated(updatable: Updatable) {
            if (notificationsList.items.isNotEmpty() && notificationsList.unreadNotificationsCount > 0) {
                updateNotificationsBadge()
            }
        }
    }

    fun openTaxiSettings() {
        router.navigateTo(screenFactoryContract.createMapScreen())
    }

    fun openSelectedOrder() {
        // Reads the first entry of the second element of the current order-list state.
        // refreshOrdersState shows the button only when that list is non-empty.
        val item = orderListItemsProvider.observeState().value!!.second.firstOrNull()
        // ORDER items get the URL details screen with the id as a string, and BATCH items get the
        // plain details screen. A missing item or any other type throws.
        val screen = when (item?.orderListType) {
            OrderListItemType.ORDER -> screenFactoryContract.createUrlOrderDetailsScreen(item!!.uniqueId.toString())
            OrderListItemType.BATCH -> screenFactoryContract.createOrderDetailsScreen(item!!.uniqueId)
            else -> throw IllegalStateException("button should not be avail")
        }
        router.navigateTo(screen)
    }

    fun openBalance() {
        router.navigateTo(screenFactoryContract.createOrdersScreen())
    }

    override fun onFirstViewAttach() {
        centerMap(false)
        // The hint appears at most once: the prefs flag is set right after it is shown, and only
        // for a courier who is already working.
        if (!prefs.isAutoAssignHintHidden && model?.isWorking == true) {
            viewState.showAutoAssignHint(strings.getString(R.string.auto_assign_never_miss_offers))
            prefs.isAutoAssignHintHidden = true
        }
    }

    override fun onViewAttached(view: TaxiHomeView) {
        // Recomputed on each attach. The assignment runs MapLayersObserver, which reselects the
        // layer and redraws the layer switcher.
        availableMapLayers = getAvailableMapLayers()
        manager.getAuthorizationId()
        // Later courier emissions go through the model setter, so the whole courier cascade runs
        // again on the main thread.
        courierProvider.observeCourier().observeObservableOnMain().subscribe {
            model = it.value
        }.disposeOnDetach()
        // Pushes the courier synchronously so the view is filled before the stream emits.
        model = courierProvider.courier
        // Re-assigned to push the current values to the view
        isAutoAssignEnabled = isAutoAssignEnabled
        isSwitcherSyncing = isSwitcherSyncing
        // Sets the order button once now, then again on each order-list emission.
        refreshOrdersState()
        orderListItemsProvider.observeState()
                .observeObservableOnMain()
                .subscribe {
                    refreshOrdersState()
                }
                .disposeOnDetach()
        viewState.enableKeepScreenOn()
        subscribeToHeatMapUpdates()
        tryShowIntroductionPopUp()
        updatePriceSurgeView()
        updateNotificationsBadge()
        notificationsList.addOnUpdateListener(updatableListener)
    }

    /**
     * Disposes the heat-map subscription and removes the notification listener so neither reaches
     * a detached view.
     */
    override fun onViewDetached(view: TaxiHomeView) {
        viewState.disableKeepScreenOn()
        viewState.hideAutoAssignHint()
        subscription?.dispose()
        notificationsList.removeOnUpdateListener(updatableListener)
    }

    private fun resetSwitcherSyncing() {
        isSwitcherSyncing = false
    }

    private fun stopDemandRefreshing() {
        viewState.setRefreshProgressVisibility(false)
    }

    private fun stopPriceSurgeRefreshing() {
        viewState.setRefreshProgressVisibility(false)
    }

    /**
     * A null report keeps the previous scale.
     */
    fun onMetersPerDp(metersPerDpParam: Double?) {
        metersPerDp = metersPerDpParam ?: metersPerDp
    }

    fun onLayerSelected(layerIndex: Int) {
        selectLayerIndex(layerIndex)
    }

    fun onRefreshPressed() {
        // Loads the current layer once on demand. The result goes through the property setter,
        // whose observer redraws the map. Other layers do nothing.
        when (currentLayer) {
            MapLayer.DEMAND_HEATMAP -> {
                viewState.setRefreshProgressVisibility(true)
                // doFinally hides the progress on both success and failure.
                heatMapProvider
                    .loadDemandHexagons()
                    .observeSingleOnMain()
                    .doFinally { stopDemandRefreshing() }
                    .subscribe({
                        demandPolygons = it
                    }, {
                        Log.logError("error", it)
                        viewState.showFailureMessage(strings.getString(R.string.failure_default))
                    })
                    .disposeOnDestroy()
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                viewState.setRefreshProgressVisibility(true)
                heatMapProvider
                    .loadPriceSurgeHexagons()
                    .observeSingleOnMain()
                    .doFinally { stopPriceSurgeRefreshing() }
                    .subscribe({
                        priceSurgeState = it
                    }, {
                        Log.logError("error", it)
                        viewState.showFailureMessage(strings.getString(R.string.failure_default))
                    })
                    .disposeOnDestroy()
            }
            else -> Unit
        }
    }

    fun onOpenProfile() {
        router.navigateTo(screenFactoryContract.createProfileScreen())
    }

    fun centerOnUserLocation() {
        centerMap(true)
    }

    fun onSwitcherPressed(checked: Boolean) {
        // Presses are ignored while a change is in flight, because the syncing observer also
        // disables the switch.
        if (isSwitcherSyncing) {
            return
        }
        // Turning on without fine location permission puts the switch back to the courier's stored
        // state and asks for permission instead of calling the server.
        if (checked && !LocationPermissions.hasFineLocationPermission) {
            isSwitcherChecked = courierProvider.courier?.isWorking ?: false
            viewState.requestLocationPermissions()
        } else {
            // Optimistic update. Setting syncing to true disables the switch until doFinally
            // re-enables it.
            isSwitcherChecked = checked
            isSwitcherSyncing = true
            // With no known location, latitude and longitude are sent as null.
            val location = locationTrackingProvider.lastLocation
            courierProvider.changeWorkingState(checked, location?.latitude, location?.longitude)
                .observeSingleOnMain()
                .doFinally { resetSwitcherSyncing() }
                .subscribe({
                    // Both outcomes re-read the courier's stored state, so the switch ends up
                    // matching the provider rather than the press.
                    isSwitcherChecked = courierProvider.courier?.isWorking ?: false
                }, {
                    isSwitcherChecked = courierProvider.courier?.isWorking ?: false
                    viewState.showAlertDialog(strings.getString(R.string.failure_default))
                })
                .disposeOnDestroy()
        }
    }

    /**
     * The default argument is evaluated per call. Without a location the map uses the default
     * region at zoom 10; with one it uses zoom 12.5.
     */
    private fun centerMap(animated: Boolean, location: Location? = locationTrackingProvider.lastLocation) {
        if (location == null) {
            val currentRegion = regionProviderContract.getDefaultRegion()
            viewState.setMapCenter(GeoPoint(currentRegion.lat, currentRegion.lon), 10f, animated)
        } else {
            viewState.setMapCenter(location.toGeoPoint(), 12.5f, animated)
        }
    }

    /**
     * Switches the shown layer and saves the choice.
     */
    private fun selectLayerIndex(layerIndex: Int) {
        val oldMode = prefs.lastMapContentMode
        val newMode = availableMapLayers.getOrNull(layerIndex)
        // An out-of-range index leaves the saved mode unchanged, but newMode is then null and
        // differs from oldMode. That still clears the map, resubscribes and applies, all of which
        // see the saved layer.
        if (newMode != null) {
            prefs.lastMapContentMode = newMode
        }

        // The map is cleared only on a real change. resetHeatMap empties the drawn lists but not
        // the stored data, so applyLayer redraws the stored polygons at once.
        if (oldMode != newMode) {
            resetHeatMap()
            subscribeToHeatMapUpdates()
            applyLayer()
        }

        // Receives the raw index, even when it was out of range.
        viewState.displaySelectedContentMode(layerIndex)
        updatePriceSurgeView()
    }

    private fun subscribeToHeatMapUpdates() {
        // Only one heat-map stream is kept. The old one is disposed before the layer is checked,
        // so a layer without a heat map ends with none.
        subscription?.dispose()
        val disposable = when (currentLayer) {
            // The flag passed is whether no data is held yet for that layer.
            MapLayer.DEMAND_HEATMAP ->
                heatMapProvider.observeDemandHeatmapChanges(demandPolygons.isEmpty())
                    .observeObservableOnMain()
                    .subscribe({
                        demandPolygons = it
                    }, {
                        onHeatMapUpdateError(it)
                    })
            MapLayer.PRICE_SURGE_HEATMAP ->
                heatMapProvider.observePriceSurgeHeatmapChanges(priceSurgeState.polygons.isEmpty())
                    .observeObservableOnMain()
                    .subscribe({
                        priceSurgeState = it
                    }, {
                        onHeatMapUpdateError(it)
                    })
            else -> null
        }
        subscription = disposable
        disposable?.disposeOnDetach()
    }

    private fun onHeatMapUpdateError(it: Throwable) {
        // An invalid-API-method error logs the courier out as ACCOUNT_DELETED. Any other error
        // resubscribes at once, with no delay.
        if (it.isInvalidApiMethod()) {
            courierProvider.logout(LogoutReason.ACCOUNT_DELETED)
        } else {
            subscribeToHeatMapUpdates()
        }
    }

    /**
     * Offers the surge introduction before the demand one, and only to partner couriers who have
     * that layer. When neither applies, the popup is hidden.
     */
    private fun tryShowIntroductionPopUp() {
        if (heatMapProvider.isSurgeHeatmapAvailable
            && availableMapLayers.contains(MapLayer.PRICE_SURGE_HEATMAP)
            && model?.isPartnerCourier == true
        ) {
            viewState.showHeatmapPopup(
                MapLayer.PRICE_SURGE_HEATMAP.getLayerTitleRes(),
                strings.getString(R.string.map_price_surge_intro_title),
                strings.getString(R.string.map_price_surge_intro_description),
                strings.getString(R.string.map_price_surge_intro_button_caption)
            ) {
                // Clears the provider flag first, so the recursive call re-checks availability and
                // can move on to the demand popup.
                heatMapProvider.setSurgeIntroductionRequired(false)
                // Shows the next pending introduction, if any
                tryShowIntroductionPopUp()
            }
        } else if (heatMapProvider.isDemandHeatmapAvailable
            && availableMapLayers.contains(MapLayer.DEMAND_HEATMAP)
            && model?.isPartnerCourier == true
        ) {
            viewState.showHeatmapPopup(
                MapLayer.DEMAND_HEATMAP.getLayerTitleRes(),
                strings.getString(R.string.map_demand_intro_title),
                strings.getString(R.string.map_demand_intro_description),
                strings.getString(R.string.map_demand_intro_button_caption)
            ) {
                heatMapProvider.setDemandIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }

        } else {
            viewState.hideHeatmapPopup()
        }
    }

    /**
     * Partners get both layers in fixed order, filtered by model.mapLayers. Non-partners get only
     * the first of surge or demand they have. A null model gives an empty list. Example: a
     * non-partner with [DEMAND_HEATMAP, PRICE_SURGE_HEATMAP] gets [PRICE_SURGE_HEATMAP].
     */
    private fun getAvailableMapLayers(model: CourierWithRelations? = this.model): List<MapLayer> =
        when {
            model?.isPartnerCourier ?: false -> listOf(
                MapLayer.PRICE_SURGE_HEATMAP,
                MapLayer.DEMAND_HEATMAP
            ).filter {
                model?.mapLayers?.contains(it) ?: false
            }
            // True only for a non-null courier who is not a partner. A null model falls through to
            // the empty list.
            !(model?.isPartnerCourier ?: true) -> {
                if (model?.mapLayers?.contains(MapLayer.PRICE_SURGE_HEATMAP) == true) {
                    listOf(
                        MapLayer.PRICE_SURGE_HEATMAP
                    )
                } else if (model?.mapLayers?.contains(MapLayer.DEMAND_HEATMAP) == true) {
                    listOf(
                        MapLayer.DEMAND_HEATMAP
                    )
                } else {
                    listOf()
                }
            }
            else -> listOf()
        }

    private fun updateNotificationsBadge() {
        viewState.refreshActivityBar(notificationsList.unreadNotificationsCount > 0)
    }

    private fun refreshOrdersState() {
        // Shows the order button exactly when the state's item list is non-empty.
        viewState.setActiveOrderButtonVisibility(orderListItemsProvider.observeState().value!!.second.isNotEmpty())
    }

    /**
     * The legend appears only on the surge layer with polygons and a maximum coefficient of at
     * least 1.00001. This keeps a flat 1x range from getting a legend.
     */
    private fun updatePriceSurgeView() {
        if (currentLayer != MapLayer.PRICE_SURGE_HEATMAP) {
            viewState.hideLegend()
        } else if (priceSurgeState.polygons.isEmpty() || priceSurgeState.maxPossibleCoefficient < 1.00001f) {
            viewState.hideLegend()
        } else {
            // Drops trailing zeros and keeps at most two decimals. A maximum of 2.5 gives labels
            // "1x" to "2.5x", and 1.234 becomes "1.23x".
            val coeffFormat = DecimalFormat("###.##")
            // Four colours, transparent first, pair with the range from 1x to the maximum
            // coefficient.
            val legend = MapLegend(
                Pair(
                    R.drawable.price_surge_legend_icon, strings.getString(R.string.price_surge_legend_title)
                ), listOf(
                    colors.getColor(R.color.transparent),
                    PriceSurgeConfig.DEMAND_INDEXES[0],
                    PriceSurgeConfig.DEMAND_INDEXES[1],
                    PriceSurgeConfig.DEMAND_INDEXES[2]
                ), Pair(
                    coeffFormat.format(1.0) + "x",
                    coeffFormat.format(priceSurgeState.maxPossibleCoefficient) + "x"
                )
            )
            viewState.showLegend(legend)
        }
    }

    /**
     * Only the drawn bookkeeping is reset. demandPolygons and priceSurgeState keep their data so
     * the next apply can redraw it.
     */
    private fun resetHeatMap() {
        viewState.clearMapView()
        lastPriceSurgeState = PriceSurgeState()
        lastDemandPolygons = listOf()
    }

    /**
     * Draws only the difference between what is on the map and the current data, then records the
     * current data as drawn.
     */
    private fun applyLayer(layer: MapLayer? = currentLayer) {
        when (layer) {
            // ORDERS is never placed in availableMapLayers, so reaching it here throws.
            MapLayer.ORDERS -> throw IllegalStateException("layer $layer is not available on the screen")
            MapLayer.DEMAND_HEATMAP -> {
                val diff = ListDiffer.diff(lastDemandPolygons, demandPolygons)
                viewState.removeHeatmapPolygons(diff.itemsToRemove.map { it.toBasePolygon() })
                viewState.showHeatmapPolygons(diff.itemsToAdd.map { it.toBasePolygon() })
                lastDemandPolygons = demandPolygons
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                val diff = ListDiffer.diff(lastPriceSurgeState.polygons, priceSurgeState.polygons)
                // Removed polygons are converted with the previous maximum coefficient so they
                // match what was drawn. Added ones use the new maximum.
                viewState.removeHeatmapPolygons(
                    diff.itemsToRemove.map {
                        it.toBasePolygonWithLevel(lastPriceSurgeState.maxPossibleCoefficient)
                    })
                viewState.showHeatmapPolygons(
                    diff.itemsToAdd.map {
                        it.toBasePolygonWithLevel(priceSurgeState.maxPossibleCoefficient)
                    })
                lastPriceSurgeState = priceSurgeState
            }
            null -> Unit
        }
    }

    /**
     * Null parts are skipped, and the remaining parts are joined with single spaces.
     */
    private fun formatCourierName(currentCourier: CourierWithRelations) =
        listOfNotNull(currentCourier.firstName, currentCourier.localeCode, currentCourier.lastName).joinToString(" ")

    private inner class CourierObserver(value: CourierWithRelations?) :
        ObservableProperty<CourierWithRelations?>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CourierWithRelations?,
            newValue: CourierWithRelations?
        ) {
            // A null courier keeps the previous auto-assign and switch values. The setters still
            // run, so the view is refreshed.
            isAutoAssignEnabled = newValue?.isTaxiModeAutoAssignEnabled ?: isAutoAssignEnabled
            isSwitcherChecked = newValue?.isWorking ?: isSwitcherChecked
            availableMapLayers = getAvailableMapLayers()
            // With no courier, auto-assign is hidden and the name shows as empty.
            viewState.setAutoAssignVisible(newValue?.isTaxiModeAutoAssignSettable ?: false)
            viewState.setFullName(newValue?.let { formatCourierName(it) } ?: "")
        }
    }

    private inner class MapLayersObserver(value: List<MapLayer>) :
        ObservableProperty<List<MapLayer>>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: List<MapLayer>, newValue: List<MapLayer>) {
            // Keeps the saved layer if it is still in the new list, otherwise selects index 0.
            // selectLayerIndex redraws only if the saved mode changes.
            selectLayerIndex(newValue.indexOfOrNull(prefs.lastMapContentMode) ?: 0)
            viewState.displayOverviewContentModes(newValue, currentLayerIndex, model?.isPartnerCourier == true)

            updatePriceSurgeView()
        }
    }

    private inner class AutoAssignObserver(value: Boolean) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            viewState.setAutoAssignEnabled(newValue)
        }
    }

    /**
     * The switch is disabled while a working-state change is syncing.
     */
    private inner class SwitcherSyncingObserver(value: Boolean) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            viewState.setSwitcherEnabled(!newValue)
        }
    }

    /**
     * Every assignment, including the permission revert, updates the switch and the screen parts
     * tied to it.
     */
    private inner class SwitcherCheckedObserver(value: Boolean) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            viewState.setSwitcherChecked(newValue)
            // Heat maps are shown only while working. The greeting is shown only while not
            // working, and stopping also hides the auto-assign hint.
            viewState.setHeatMapVisible(newValue)
            viewState.setCourierGreetingVisible(!newValue)
            if (!newValue) {
                viewState.hideAutoAssignHint()
            }
        }
    }

    private inner class DemandPolygonsObserver(value: List<DemandPolygon>) :
        ObservableProperty<List<DemandPolygon>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<DemandPolygon>,
            newValue: List<DemandPolygon>
        ) {
            // Data for a hidden layer is stored but not drawn. resetHeatMap on the next switch
            // lets applyLayer draw it in full.
            if (currentLayer == MapLayer.DEMAND_HEATMAP) {
                applyLayer()
            }
        }
    }

    private inner class PriceSurgeObserver(value: PriceSurgeState) :
        ObservableProperty<PriceSurgeState>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: PriceSurgeState,
            newValue: PriceSurgeState
        ) {
            // The legend depends on maxPossibleCoefficient, so it is refreshed together with the
            // polygons.
            if (currentLayer == MapLayer.PRICE_SURGE_HEATMAP) {
                applyLayer()
                updatePriceSurgeView()
            }
        }
    }
}
