/*
 * Shows an order batch on a map. Once the view attaches, it subscribes to the batch on the main
 * scheduler, redraws numbered markers on every emission and fits the camera to the points only on
 * the first one. Camera moves feed a one-way "far from center" flag that decides what recenter
 * does. Marker taps become either one direction point or an address selector.
 */
package com.zenberel.delivery.ui.order_batch.map

import app.context.AppSchedulers
import app.res.StringResourceIds
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch

class OrderBatchDetailsMapPresenter(
    private val orderBatchId: Long,
    private val orderBatchProvider: OrderBatchRepository,
    private val strings: Strings
) : BasePresenter<OrderBatchDetailsMapView>() {

    /**
     * Latest emitted batch. While it is null, recenter does nothing.
     */
    private var currentBatch: OrderBatch? = null

    /** Центр области, охватывающей все точки заказа */
    private var boundsCenter: LatLng? = null
    /** Камера хотя бы раз отходила далеко от центра точек */
    private var cameraFarFromCenter = false
    /**
     * Last position passed to onCameraMoved, used by recenter once the camera has gone far.
     */
    private var cameraPosition: LatLng? = null

    /** Значение перейдет в false после первой подгонки карты под точки заказа */
    private var shouldCenterOnLoad = true

    /**
     * Builds bounds over every address point and stores their center for the distance check in
     * onCameraMoved. It needs at least one point, since LatLngBounds.Builder.build throws when
     * nothing was included.
     */
    private fun fitMapToBatch(batch: OrderBatch, animate: Boolean) {
        val points = batch.addressPoints.map { point -> LatLng(point.latitude, point.longitude) }

        val boundsBuilder = LatLngBounds.Builder()
        points.forEach { boundsBuilder.include(it) }
        val bounds = boundsBuilder.build()
        boundsCenter = bounds.center

        view!!.showPoints(points, animate)
    }

    private fun showMarkers(batch: OrderBatch) {
        // Active batches get precise markers, and every other status gets approximate ones.
        val style = when (batch.status) {
            OrderBatch.Status.ACTIVE -> AddressPointMarkerData.Style.PRECISE
            else -> AddressPointMarkerData.Style.APROXIMATE
        }
        val markers = batch.addressPoints.mapIndexed { index, point ->
            AddressPointMarkerData(index, style, point.address, point.latitude, point.longitude)
        }
        view!!.showMarkers(markers)
    }

    private fun subscribeToOrderBatch() {
        orderBatchProvider.observeBatch(orderBatchId)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { listRecord ->
                currentBatch = listRecord
                // Markers follow every update, but the camera fit runs once, so later emissions
                // leave the user's view alone.
                currentBatch?.let { batch ->
                    showMarkers(batch)
                    if (shouldCenterOnLoad) {
                        shouldCenterOnLoad = false
                        fitMapToBatch(batch, animate = false)
                    }
                }
            }
            .addDisposable()
    }

    override fun onViewAttached(view: OrderBatchDetailsMapView) {
        super.onViewAttached(view)
        subscribeToOrderBatch()
    }

    /**
     * Called with the markers under a tap. HashSet.add returns false for a repeat, so the filter
     * keeps one marker per coordinate pair. For example, markers 0 and 2 at one spot give a single
     * distinct point, a title listing "1, 3" and the first marker's direction point. Markers at
     * two or more locations open the selector with all of them, duplicates included. An empty list
     * also takes the selector branch, with no items.
     */
    fun showMarkerSelection(data: List<AddressPointMarkerData>) {
        val visitedPoints = HashSet<GeoLocation>()
        val directionPoints = data.filter {
            visitedPoints.add(GeoLocation(it.latitude, it.longitude))
        }

        if (directionPoints.size == 1) {
            // Если выбранные точки на одной локации - показываем инфо
            val indicies = data.map { it.index + 1 }.joinToString()
            val title = strings.formatWithMap(StringResourceIds.sameLocationPointsTitle, mapOf("indicies" to indicies))
            view!!.showDirectionPoint(title, data.first().toDirectionPoint())
        } else {
            // Если разные - селектор
            val title = strings.getString(StringResourceIds.addressSelectionTitle)
            val items = data.map { data ->
                AddressSelectionItem(data.index + 1, data.address, data)
            }
            view!!.showRoute(title, items)
        }
    }

    fun showMarkerInfo(addressPointMarkerData: AddressPointMarkerData) {
        view!!.showDirectionPoint(null, addressPointMarkerData.toDirectionPoint())
    }

    fun showMarkerPreview(addressPointMarkerData: AddressPointMarkerData) {
        view!!.showDirectionPoint(null, addressPointMarkerData.toDirectionPoint())
    }

    /**
     * Before the first fit, boundsCenter is null and nothing is measured. Once the GeoUtils
     * distance from the center exceeds 1000, the flag stays true for the rest of the presenter's
     * life.
     */
    fun onCameraMoved(newCameraPosition: LatLng) {
        cameraPosition = newCameraPosition
        // Если камера когда-либо была далеко, дальше считать не будем
        if (!cameraFarFromCenter) {
            boundsCenter?.let { boundsCenter ->
                newCameraPosition?.let { newCameraPosition ->
                    val distance = GeoUtils.distance(
                        boundsCenter.latitude,
                        boundsCenter.longitude,
                        newCameraPosition.latitude,
                        newCameraPosition.longitude
                    )
                    if (distance > 1000.0) {
                        cameraFarFromCenter = true
                    }
                }
            }
        }
    }

    fun onRecenterClicked() {
        val batch = currentBatch ?: return
        // A camera that ever went far is moved back to its last reported position without
        // animation. Otherwise the map is fitted to the batch again.
        if (cameraFarFromCenter) {
            // cameraFarFromCenter выставляется только после сохранения позиции камеры, поэтому она не null
            view!!.moveCamera(cameraPosition!!.latitude, cameraPosition!!.longitude, false)
        } else {
            fitMapToBatch(batch, animate = false)
        }
    }
}
