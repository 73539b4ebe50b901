/*
 * Shows an order batch's address points on a map, with the presenter driving camera moves, dialogs
 * and marker data while this view turns that data into drawn markers. Marker data arrives through
 * showMarkers and is kept in markerDataList. It is rebuilt into markers each time the camera
 * settles, and nearby points are merged into clusters using the map's current meters-per-pixel. A
 * tap on a single marker asks the presenter for a preview, while a tap on a cluster asks it to
 * offer a choice among the cluster's addresses. Padding changes from the host shift the camera and
 * the location button, then make the presenter recenter.
 */
package com.zenberel.delivery.ui.order_batch.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.cluster.ClusterStrategy
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.OrderBatchDetailsMapFragmentBinding
import com.zenberel.delivery.maps.DirectionPoint
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import com.zenberel.delivery.ui.orders.maps.AddressMarkerView
import navigation.NavigatorProviderContract
import ru.mibetec.base.ui.base.TrackedPresenterActivity
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProvider2

class OrderBatchDetailsMapFragment :
    TrackedPresenterActivity<OrderBatchDetailsMapView, OrderBatchDetailsMapPresenter>(),
    OrderBatchDetailsMapView {

    companion object {
        private const val ARG_ORDER_BATCH_ID = "order_batch_id"

        /**
         * Stores the id under ARG_ORDER_BATCH_ID so orderBatchId can read it back lazily from the
         * arguments bundle.
         */
        fun newInstance(orderBatchId: Long): OrderBatchDetailsMapFragment {
            val fragment = OrderBatchDetailsMapFragment()

            val args = Bundle()
            args.putSerializable(ARG_ORDER_BATCH_ID, orderBatchId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Read once on first access; checkNotNull throws only when there is no arguments bundle,
     * because Bundle.getLong returns 0 for a missing key rather than null.
     */
    val orderBatchId by lazy { checkNotNull(arguments?.getLong(ARG_ORDER_BATCH_ID)) }

    /**
     * These must be assigned before showDirectionPoint runs or the location button is tapped,
     * since both read them; reading a lateinit field earlier throws.
     */
    lateinit var appConfig: AppConfigRepository
    lateinit var regionProviderContract: RegionProvider2
    lateinit var navigatorProviderContract: NavigatorProviderContract
    lateinit var locationTrackingProvider: LocationTrackingProvider

    /**
     * Last padding applied by updateMapPadding, kept so repeated calls with the same values do
     * nothing.
     */
    private var topPadding = 0
    private var bottomPadding = 0

    private val binding: OrderBatchDetailsMapFragmentBinding by viewBinding(OrderBatchDetailsMapFragmentBinding::inflate)
    private val mapFragment: BaseMapWrapperFragment by lazyMapWrapper(R.id.mapFragment)

    /**
     * Marker for one address; the click listener and areMarkersIdentical use this type to tell a
     * lone point from a cluster.
     */
    private class SinglePointMarker(
        image: MarkerImage,
        val pointData: AddressPointMarkerData
    ) : BaseMarker(image, pointData.latitude, pointData.longitude)

    /**
     * Placed at the plain average of its addresses' coordinates, so latitudes 55.0 and 55.2 give
     * 55.1; buildMarkers only creates one for groups of two or more, so the division never sees
     * zero.
     */
    private class AddressCluster(
        image: MarkerImage,
        val addresses: List<AddressPointMarkerData>
    ) : BaseMarker(
        image,
        addresses.sumOf { it.latitude } / addresses.size,
        addresses.sumOf { it.longitude } / addresses.size
    )

    /**
     * Latest data from the presenter, kept so camera moves can re-cluster without asking for it
     * again.
     */
    private var markerDataList: List<AddressPointMarkerData> = emptyList()
    /**
     * Markers currently drawn, compared against a rebuilt list to skip redundant redraws.
     */
    private var markers: List<BaseMarker> = emptyList()

    private val addressMarkerView: AddressMarkerView by lazy { AddressMarkerView(requireContext()) }
    /**
     * Renders each distinct AddressMarkerView.Data into an image through the one shared view; the
     * cast relies on buildMarkers passing only that type to getImage.
     */
    private val markerCache = MarkerImageCache { data ->
        addressMarkerView.draw(data as AddressMarkerView.Data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener { centerOnCurrentLocation(it) }

        mapFragment.markerClickListener = { marker ->
            when (marker) {
                is SinglePointMarker -> {
                    // Нажатие на одиночный маркер.
                    presenter.showMarkerPreview(marker.pointData)
                }
                is AddressCluster -> {
                    // Нажатие на кластер из нескольких точек.
                    presenter.showMarkerSelection(marker.addresses)
                }
            }
        }
        // Each time the camera settles, the presenter gets the new center and the markers are
        // re-clustered for the new scale.
        mapFragment.cameraIdleListener = { center ->
            presenter.onCameraMoved(center)
            refreshMarkers()
        }
    }

    override fun showRoute(title: String, addressItems: List<AddressSelectionItem>) {
        // Show a dialog to pick one of the addresses
        AddressSelectionDialog.show(requireContext(), title, addressItems) { item ->
            // Курьер выбрал одну из точек.
            presenter.showMarkerInfo(item as AddressPointMarkerData)
        }
    }

    override fun moveCamera(lat: Double, lon: Double, animated: Boolean) {
        mapFragment.moveCameraTo(lat, lon, animated)
    }

    override fun showDirectionPoint(title: String?, point: DirectionPoint) {
        ShowOnMapDialog.showMapActionTypes(
            requireActivity() as BaseActivity,
            title,
            navigatorProviderContract,
            regionProviderContract,
            point,
            locationTrackingProvider
        )
    }

    /**
     * Hands the raw points to the map wrapper's own clustering, passing 32 dp converted to pixels.
     */
    override fun showPoints(points: List<LatLng>, animated: Boolean) {
        mapFragment.drawClusters(
            points,
            dpToPxRounded(32),
            animated
        )
    }

    /**
     * Clears the old markers first so none from a previous list remain, then stores the data for
     * later re-clustering on camera moves.
     */
    override fun showMarkers(markerDataList: List<AddressPointMarkerData>) {
        mapFragment.clearMarkers()

        this.markerDataList = markerDataList
        markers = buildMarkers(markerDataList = markerDataList)

        markers.forEach { mapFragment.drawMarker(it) }
    }

    private fun centerOnCurrentLocation(view: View) {
        // Prefers the map's own user position and falls back to the tracking provider's last fix;
        // if neither exists, the tap does nothing.
        val location = mapFragment.userLatLng
            ?: locationTrackingProvider.lastLocation?.let {
                LatLng(it.latitude, it.longitude)
            }
        location?.let {
            mapFragment.moveCameraTo(it.latitude, it.longitude, animated = true)
        }
    }

    /**
     * Builds one marker per data item, then, if the map scale is known, passes the
     * meters-per-pixel value to the default cluster strategy as its radius argument; with no scale
     * yet, the unclustered list is returned.
     */
    private fun buildMarkers(markerDataList: List<AddressPointMarkerData>): List<BaseMarker> {
        // без clusterer
        val markers = markerDataList.map {
            SinglePointMarker(
                image = markerCache.getImage(it.toAddressMarkerView()),
                pointData = it
            )
        }

        // Масштаб карты в метрах на пиксель; пока он неизвестен, маркеры не склеиваем.
        val radiusSingle = mapFragment.getMetersPerPixel() ?: return markers
        // А затем склеим их в кластеры при помощи заданной стратегии
        val clusters = ClusterStrategy.Default.create().cluster(
            markers,
            radiusSingle
        )

        // Groups of one keep their original SinglePointMarker, and larger groups become an
        // AddressCluster drawn with the first data item's style and an ellipsis label; the cast
        // expects the strategy to return the same SinglePointMarker instances it was given.
        return clusters.map {
            val markerData = if (it.size == 1) {
                it[0]
            } else {
                AddressCluster(
                    image = markerCache.getImage(
                        AddressMarkerView.Data(
                            style = markerDataList.first().toAddressMarkerView().style,
                            label = "…"
                        )
                    ),
                    addresses = it.map { marker ->
                        (marker as SinglePointMarker).pointData
                    }
                )
            }
            markerData
        }
    }

    /**
     * Returns early when both values match the last call, avoiding a layout pass and a presenter
     * recenter when nothing changed.
     */
    fun updateMapPadding(top: Int, bottom: Int) {
        if (topPadding == top && bottomPadding == bottom) return

        topPadding = top
        bottomPadding = bottom

        mapFragment.setCameraPadding(topPadding, bottomPadding)

        // Move the my-location button above the bottom panel
        (binding.imageView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            bottomPadding + dpToPxRounded(16)
        // The margin was changed on the existing layout params, so it takes effect only after a
        // new layout pass.
        binding.imageView.requestLayout()

        // Полностью пересчитать видимую область с учетом изменившегося отступа.
        presenter.onRecenterClicked()
    }

    /**
     * Runs on camera idle: rebuilds from the stored data and clears and redraws only when the
     * result differs from what is on the map.
     */
    private fun refreshMarkers() {
        val newMarkers = buildMarkers(markerDataList = markerDataList)
        if (areMarkersIdentical(markers, newMarkers)) {
            return
        }
        mapFragment.clearMarkers()
        markers = newMarkers

        markers.forEach { mapFragment.drawMarker(marker = it) }
    }

    /**
     * Compares position by position, so the same markers in a different order count as different.
     * Addresses match on index and coordinates only: two single markers with index 3 at the same
     * latitude and longitude are equal even if their other fields differ.
     */
    private fun areMarkersIdentical(oldMarkers: List<BaseMarker>, newMarkers: List<BaseMarker>): Boolean {
        return when {
            oldMarkers.size != newMarkers.size -> false
            else -> {
                val areAddressesEffectivelyEqual =
                    { address1: AddressPointMarkerData, address2: AddressPointMarkerData ->
                        address1.index == address2.index
                            && address1.latitude == address2.latitude
                            && address1.longitude == address2.longitude
                    }

                (oldMarkers.indices).all { index ->
                    val oldMarker = oldMarkers[index]
                    val newMarker = newMarkers[index]
                    when {
                        oldMarker is SinglePointMarker -> (newMarker is SinglePointMarker) &&
                            areAddressesEffectivelyEqual(oldMarker.pointData, newMarker.pointData)
                        oldMarker is AddressCluster -> (newMarker is AddressCluster) &&
                            (oldMarker.addresses.size == newMarker.addresses.size) &&
                            (oldMarker.addresses.indices).all { i ->
                                areAddressesEffectivelyEqual(oldMarker.addresses[i], newMarker.addresses[i])
                            }
                        else -> true
                    }
                }
            }
        }
    }
}
