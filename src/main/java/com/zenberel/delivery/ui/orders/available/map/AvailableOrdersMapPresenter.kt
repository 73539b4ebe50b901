/*
 * Drives the available-orders map view from three sources: the mixed order list stream, a heatmap
 * stream chosen from the courier's map layers, and the user's taps. selectedItem is the shared
 * switch. While it is null, drawItems redraws every item, clustered or not. While it is set, only
 * that item and its route stay on the map until clearSelection puts the full set back. The list
 * subscription, the heatmap subscription and the first load are made in onViewAttached and end on
 * detach, while loads and batch acceptance started by taps run until destroy.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.content.SharedPreferences
import app.resources2.AnalyticsTracker
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import heatmap.PriceSurgeConfig
import heatmap.toBasePolygon
import heatmap.toBasePolygonWithLevel
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import legend.MapLegend
import mapobjects.MapMarker
import registration.requisites.TurkeyRequisites
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.location.GeoPoint
import com.zenberel.delivery.ui.orders.available.ordersUpdateStatus
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.booleanPreference
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.heatmap.DemandPolygon
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.heatmap.ListDiffer
import ru.mibetec.model.heatmap.PriceSurgeState
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * Available orders on the map. A first tap on an order marker selects it and draws its route; a
 * second tap opens its card, the filter button takes it, and the zoom-out button drops the
 * selection. The layer buttons switch the heatmap, the order markers and their clustering; these
 * switches and the camera are kept in the screen's preferences.
 */
class AvailableOrdersMapPresenter(
    private val countryStore: CountryStore,
    private val courierProvider: CourierProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val heatmapProvider: HeatmapProvider,
    private val orderDataSource: OrderDataSource,
    private val orderListItems: OrderListItemsContract,
    private val orderBatchRepository: OrderBatchRepository,
    private val regionProvider: RegionProvider2,
    private val appConfig: AppConfigRepository,
    private val callback: AvailableOrdersMapCallback,
    private val prefs: SharedPreferences,
    private val strings: Strings,
    private val colors: AnalyticsTracker,
    private val deviceInfo: DeviceConfigurationInfo
) : BaseMoxyPresenter<AvailableOrdersMapView>() {

    /**
     * Holds the latest refreshId, items and updating flag from the order list stream; copy leaves
     * any other field as it was.
     */
    private var state = AvailableOrdersMapState()
    /**
     * Null means nothing is selected; it is compared with list items by uniqueId, never by
     * equality.
     */
    private var selectedItem: OrderListItem? = null
    /**
     * Set when the filter button finds a non-cash order missing the document; read and cleared by
     * onNonCashOrderWarningPositivePressed.
     */
    private var pendingSection: ProfileSettingsSection? = null
    /**
     * The batch awaiting the courier's confirmation; onAcceptWarningConfirmed does nothing while
     * this is null.
     */
    private var pendingBatchId: Long? = null
    /**
     * Starts null, so the first camera idle that carries a zoom always counts as a zoom change.
     */
    private var lastZoom: Float? = null
    /**
     * What showPolygons last sent to the view; the base of the next diff.
     */
    private var drawnPolygons: List<BasePolygon> = emptyList()
    /**
     * At most one heatmap stream at a time; subscribeToHeatmap disposes the old one before making
     * a new one.
     */
    private var heatmapSubscription: Disposable? = null

    /**
     * Both switches are stored in prefs under these keys and default to true when nothing is saved
     * yet.
     */
    private var isOrdersLayerVisible by prefs.booleanPreference("orders.layer.visible", true)
    private var isClusterizationEnabled by prefs.booleanPreference("orders.clusterization.enabled", true)

    /**
     * The heatmap the courier's map layers offer: the price surge one first, then demand.
     */
    private val heatmapLayer: MapLayer?
        get() {
            // A null courier or a courier without layers gives an empty list, so the result is
            // null.
            val layers = courierProvider.courier?.mapLayers.orEmpty()
            return when {
                // Provider availability gates both heatmap kinds, whatever the courier's layers
                // say.
                !heatmapProvider.isHeatmapAvailable -> null
                MapLayer.PRICE_SURGE_HEATMAP in layers -> MapLayer.PRICE_SURGE_HEATMAP
                MapLayer.DEMAND_HEATMAP in layers -> MapLayer.DEMAND_HEATMAP
                else -> null
            }
        }

    /**
     * Read live from the provider on each access, so it follows onHexagonsLayerClick without a
     * copy here.
     */
    val isMapInteractive: Boolean
        get() = heatmapProvider.isHexagonLayerVisible

    override fun onFirstViewAttach() {
        // This screen shows no heatmap introduction.
        viewState.showNoInternetError()
        viewState.setRefreshing(false)
        // The zoom key marks a saved camera; lat and lon are written in the same edit in
        // onCameraIdle, so their 0f fallbacks are not reached once a zoom exists.
        if (prefs.contains(KEY_CAMERA_ZOOM)) {
            viewState.moveCamera(
                prefs.getFloat(KEY_CAMERA_LAT, 0f).toDouble(),
                prefs.getFloat(KEY_CAMERA_LON, 0f).toDouble(),
                prefs.getFloat(KEY_CAMERA_ZOOM, REGION_ZOOM),
                false
            )
        } else {
            // With no saved camera, the map jumps without animation to the default region at
            // REGION_ZOOM (10).
            moveCameraToRegion(false)
        }
    }

    /**
     * Runs on every attach, so the switches and heatmap availability are read again and the view
     * reflects changes made while detached.
     */
    override fun onViewAttached(view: AvailableOrdersMapView) {
        val hasHeatmap = heatmapLayer != null
        viewState.setFilterEnabled(hasHeatmap)
        viewState.setMapInteractive(heatmapProvider.isHexagonLayerVisible)
        viewState.setMyLocationEnabled(hasHeatmap)
        viewState.setLocationButtonEnabled(isOrdersLayerVisible)
        viewState.showProgress(true)
        viewState.setSwipeEnabled(isClusterizationEnabled)

        // Each emission replaces the stored items. With no selection the map is redrawn. With a
        // selection the map is left as it is, unless the selected item has left the list; then
        // clearSelection redraws the full set.
        orderListItems.observeItems(OrderListItemsMode.MIXED)
            .observeObservableOnMain()
            .subscribe { (listState, items) ->
                state = state.copy(refreshId = listState.refreshId, items = items, updating = listState.isUpdating)
                viewState.setListVisible(listState.isUpdating)
                val selected = selectedItem
                if (selected == null) {
                    drawItems()
                } else if (items.none { it.uniqueId == selected.uniqueId }) {
                    clearSelection()
                }
            }
            .disposeOnDetach()
        // Renewed on each attach; its disposable is also tied to detach inside subscribeToHeatmap.
        subscribeToHeatmap()
        // The result reaches the map through the observeItems stream above, so the success handler
        // is empty and only failures are logged.
        orderListItems.loadItems(OrderListItemsMode.MIXED, OrdersUpdateContext.AUTO_BY_UI)
            .subscribe({}, { Log.logError("Failed to update available orders map", it) })
            .disposeOnDetach()
    }

    /**
     * The camera is saved only when the zoom is known; the Double coordinates are narrowed to
     * Float for SharedPreferences.
     */
    fun onCameraIdle(center: LatLng, zoom: Float?) {
        if (zoom != null) {
            prefs.edit()
                .putFloat(KEY_CAMERA_LAT, center.latitude.toFloat())
                .putFloat(KEY_CAMERA_LON, center.longitude.toFloat())
                .putFloat(KEY_CAMERA_ZOOM, zoom)
                .apply()
        }
        // Clusters depend on the scale, so they are rebuilt when the zoom changes.
        if (zoom != lastZoom) {
            lastZoom = zoom
            // While an item is selected, its route view stays as drawn; the clusters are rebuilt
            // later by clearSelection.
            if (selectedItem == null && isClusterizationEnabled) {
                drawItems()
            }
        }
    }

    fun onOrderPressed(item: OrderListItem) {
        // A second tap on the already selected item (same uniqueId) hands its id and the current
        // refreshId to the view instead of selecting it again; an item that is neither Order nor
        // OrderBatch does nothing here.
        if (selectedItem?.uniqueId == item.uniqueId) {
            when (item) {
                is Order -> viewState.showRefreshError(item.id, state.refreshId)
                is OrderBatch -> viewState.showOrderRefreshed(item.id, state.refreshId)
            }
            return
        }
        selectedItem = item
        callback.onMapEvent(MapSelection.Path(item))
        // The markers are the item itself plus one address per route point after the first: points
        // A, B, C give the item marker and markers at B and C.
        val route = routeOf(item)
        viewState.clearMarkers()
        viewState.showOrderGroups(
            emptyList(),
            listOf<MapMarker>(MapMarker.OrderItem(item)) + route.drop(1).map { MapMarker.Address(it.lat, it.lon) },
            route
        )
        viewState.setRefreshEnabled(true)
        // Zooms in animated to SELECTED_ZOOM (14) on the item's own coordinates.
        viewState.moveCamera(item.lat, item.lon, SELECTED_ZOOM, true)
    }

    fun onClusterPressed(items: List<OrderListItem>) {
        viewState.showClusters(items)
    }

    fun onFilterClick() {
        // With no selection, or a selected item of another type, the button does nothing.
        when (val item = selectedItem) {
            is Order -> {
                // A null section means no document is missing, so the order details open at once.
                val section = selfEmploymentSection(item)
                if (section != null) {
                    pendingSection = section
                    viewState.showCourierInfo(
                        strings.getString(R.string.s6map_non_cash_warning_title),
                        strings.getString(R.string.s6map_non_cash_warning_message),
                        strings.getString(R.string.s6map_non_cash_warning_positive),
                        strings.getString(R.string.s6map_non_cash_warning_negative)
                    )
                } else {
                    viewState.showOrderDetails(item)
                }
            }
            is OrderBatch -> {
                // Stored before the dialog so that the confirm handler knows which batch to
                // accept.
                pendingBatchId = item.id
                viewState.showRewardInfo(
                    strings.getString(R.string.s6map_accept_batch_title),
                    strings.getString(R.string.s6map_accept_batch_message),
                    strings.getString(R.string.s6map_accept_batch_positive),
                    strings.getString(R.string.s6map_accept_batch_negative)
                )
            }
        }
    }

    fun onNonCashOrderWarningPositivePressed() {
        // Used once: cleared after the view call, so a repeated press does nothing.
        pendingSection?.let { viewState.showProfileSection(it) }
        pendingSection = null
    }

    fun onOrderDetailsConfirmed() {
        // The taken order leaves the available list.
        clearSelection()
        orderListItems.loadItems(OrderListItemsMode.MIXED, OrdersUpdateContext.AUTO_BY_UI)
            .subscribe({}, { Log.logError("Failed to update available orders map", it) })
            .disposeOnDestroy()
    }

    fun onAcceptWarningConfirmed() {
        // With no pending batch, the confirmation is ignored.
        val batchId = pendingBatchId ?: return
        viewState.showLocationPermissionRequest()
        // doFinally runs after both success and failure, so the list is hidden on either outcome.
        orderBatchRepository.acceptBatch(batchId)
            .observeSingleOnMain()
            .doFinally { viewState.hideOrdersList() }
            .subscribe({
                viewState.showOrderCard(
                    strings.getString(R.string.batchAcceptedTitle),
                    strings.getString(R.string.s6map_batch_accepted_message),
                    strings.getString(R.string.openBatch),
                    batchId
                )
            }, {
                Log.logError("Failed to accept order batch", it)
                viewState.showTitle(strings.getString(R.string.error_common))
            })
            .disposeOnDestroy()
    }

    /**
     * Clears the selection before handing the batch id and current refreshId to the view.
     */
    fun onBatchAccepted(batchId: Long) {
        clearSelection()
        viewState.showOrderRefreshed(batchId, state.refreshId)
    }

    fun onZoomOutClick() {
        // The selection is dropped first so the full set is redrawn before the camera moves.
        if (selectedItem != null) {
            clearSelection()
        }
        val items = state.items
        // An empty list has nothing to fit the camera to, so it falls back to the default region,
        // animated.
        if (items.isEmpty()) {
            moveCameraToRegion(true)
        } else {
            viewState.showOrders(items, true)
        }
    }

    fun onMyLocationClick() {
        moveCameraToRegion(true)
    }

    fun onRefreshClick() {
        // With no connection, no load is started.
        if (!deviceInfo.isInternetConnected()) {
            viewState.hideNoInternetError()
            return
        }
        // The count in the toast is the size of the loaded result, worded by ordersUpdateStatus.
        orderListItems.loadItems(OrderListItemsMode.MIXED, OrdersUpdateContext.MANUAL_FROM_MAP)
            .observeSingleOnMain()
            .subscribe({ result ->
                viewState.showToast(
                    strings.ordersUpdateStatus(result.size)
                )
            }, {
                Log.logError("Unable to update orders map", it)
                viewState.showErrorMessage(strings.getString(R.string.error_common))
            })
            .disposeOnDestroy()
    }

    fun onHexagonsLayerClick() {
        // The hexagon switch lives in the provider, not in this screen's prefs; resubscribing
        // afterwards clears the polygons when hidden and starts the stream when shown.
        val visible = !heatmapProvider.isHexagonLayerVisible
        heatmapProvider.isHexagonLayerVisible = visible
        viewState.setMapInteractive(visible)
        subscribeToHeatmap()
    }

    fun onOrdersLayerClick() {
        isOrdersLayerVisible = !isOrdersLayerVisible
        viewState.setLocationButtonEnabled(isOrdersLayerVisible)
        // With a selection, the new switch takes effect when clearSelection redraws.
        if (selectedItem == null) {
            drawItems()
        }
    }

    fun onClusterizationClick() {
        isClusterizationEnabled = !isClusterizationEnabled
        viewState.setSwipeEnabled(isClusterizationEnabled)
        if (selectedItem == null) {
            drawItems()
        }
    }

    private fun drawItems() {
        // Markers are always cleared first, so a hidden orders layer leaves no order markers.
        viewState.clearMarkers()
        if (isOrdersLayerVisible) {
            viewState.showBatches(state.items, isClusterizationEnabled)
        }
    }

    private fun clearSelection() {
        // No-op when nothing is selected, so the callback event and the redraw are not repeated.
        if (selectedItem == null) {
            return
        }
        selectedItem = null
        callback.onMapEvent(MapSelection.NoSelection)
        viewState.setRefreshEnabled(false)
        drawItems()
    }

    private fun moveCameraToRegion(animated: Boolean) {
        // Shared by first attach, the zoom-out fallback and the location button.
        val region = regionProvider.getDefaultRegion()
        viewState.moveCamera(region.lat, region.lon, REGION_ZOOM, animated)
    }

    /**
     * An order's points in order; a batch's are those of its orders one after another.
     */
    private fun routeOf(item: OrderListItem): List<GeoPoint> = when (item) {
        is Order -> item.points.map { GeoPoint(it.lat, it.lon) }
        is OrderBatch -> item.orders.flatMap { order -> order.points.map { GeoPoint(it.lat, it.lon) } }
        else -> listOf(item.firstPointLocation)
    }

    /**
     * A non-cash order in Turkey needs the courier's tax plate (self-employment) document; without
     * it the courier is sent to that profile section.
     */
    private fun selfEmploymentSection(order: Order): ProfileSettingsSection? {
        // Cash orders, and orders outside Country.TR, need no document.
        if (order.paymentMethod == Order.PaymentMethod.CASH || countryStore.country != Country.TR) {
            return null
        }
        // With no courier loaded there is nothing to check, so no warning is shown.
        val courier = courierProvider.courier ?: return null
        if (courier.hasRequisite(TurkeyRequisites.taxPlateRecordPdf)) {
            return null
        }
        // Also null when the profile has no section with that id, so the order details open as
        // usual.
        return profileSettingsProvider.getSections().firstOrNull { it.sectionId == R.id.profile_settings_section_taxplate }
    }

    private fun subscribeToHeatmap() {
        // The old stream is disposed first so two heatmaps never draw over each other.
        heatmapSubscription?.dispose()
        heatmapSubscription = null
        val layer = heatmapLayer
        // No layer, or a hidden hexagon layer, clears the drawn polygons through a diff against an
        // empty list.
        if (layer == null || !heatmapProvider.isHexagonLayerVisible) {
            showPolygons(emptyList())
            viewState.showEmptyList()
            return
        }
        // Whether a courier is loaded is passed on as the authorization flag.
        val isAuthorized = courierProvider.courier != null
        val changes = if (layer == MapLayer.PRICE_SURGE_HEATMAP) {
            heatmapProvider.observePriceSurgeHeatmapChanges(isAuthorized)
        } else {
            heatmapProvider.observeDemandHeatmapChanges(isAuthorized)
        }
        heatmapSubscription = changes
            .observeObservableOnMain()
            .subscribe({ onHeatmap(it) }, { Log.logError("Failed to update heatmap", it) })
            .also { it.disposeOnDetach() }
    }

    /**
     * The stream element is typed Any?; a PriceSurgeState or a List is handled, and anything else
     * is ignored.
     */
    private fun onHeatmap(heatmap: Any?) {
        if (heatmap is PriceSurgeState) {
            showPolygons(heatmap.polygons.map { it.toBasePolygonWithLevel(heatmap.maxPossibleCoefficient) })
            // The threshold treats a maximum of 1 plus float noise as no surge. A maximum of 1.0
            // shows no legend, while 1.5 gives a legend labelled from 1x to 1.5x by the ###.##
            // format.
            if (heatmap.polygons.isEmpty() || heatmap.maxPossibleCoefficient < 1.00001f) {
                viewState.showEmptyList()
            } else {
                val coeffFormat = DecimalFormat("###.##")
                viewState.showBanner(
                    MapLegend(
                        Pair(R.drawable.price_surge_legend_icon, strings.getString(R.string.price_surge_legend_title)),
                        listOf(colors.getColor(R.color.transparent)) + PriceSurgeConfig.DEMAND_INDEXES,
                        Pair(
                            coeffFormat.format(1.0) + "x",
                            coeffFormat.format(heatmap.maxPossibleCoefficient) + "x"
                        )
                    )
                )
            }
        } else if (heatmap is List<*>) {
            // List elements that are not DemandPolygon are dropped.
            showPolygons(heatmap.filterIsInstance<DemandPolygon>().map { it.toBasePolygon() })
            viewState.showEmptyList()
        }
    }

    /**
     * Only the difference to what is drawn goes to the map.
     */
    private fun showPolygons(polygons: List<BasePolygon>) {
        // Removals go to the view before additions, and drawnPolygons is replaced last, so the
        // next diff starts from this list.
        val diff = ListDiffer.diff(drawnPolygons, polygons)
        viewState.showRoutes(diff.itemsToRemove.filterIsInstance<BasePolygon>())
        viewState.updateMarkers(diff.itemsToAdd.filterIsInstance<BasePolygon>())
        drawnPolygons = polygons
    }

    private companion object {
        const val KEY_CAMERA_LAT = "camera.lat"
        const val KEY_CAMERA_LON = "camera.lon"
        const val KEY_CAMERA_ZOOM = "camera.zoom"
        /**
         * REGION_ZOOM is also the fallback when reading a saved zoom.
         */
        const val REGION_ZOOM = 10f
        const val SELECTED_ZOOM = 14f
    }
}
