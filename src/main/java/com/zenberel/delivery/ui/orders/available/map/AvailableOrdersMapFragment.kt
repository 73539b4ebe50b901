/*
 * Shows available orders and batches on a map for a Moxy presenter. It turns the presenter's calls
 * into markers, polylines, alerts, animations and screen launches, and sends button taps, marker
 * clicks and camera-idle events back to it. Marker bitmaps are rendered from one off-screen marker
 * layout through two image caches, one for single items and one for groups, and showBatches
 * decides which items share a marker. The complete message slides in, waits on a one-second Rx
 * timer and slides out again; that timer is disposed when a new message starts and when the
 * fragment pauses. A progress dialog reference is kept between the call that shows it and the one
 * that dismisses it.
 */
package com.zenberel.delivery.ui.orders.available.map

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.cluster.ClusterStrategy as OrderClusterer
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.AvailableOrdersMapFragmentBinding
import com.zenberel.delivery.databinding.AvailableOrdersMapMarkerBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderActionsDelegate
import com.zenberel.delivery.ui.orders.OrderStartCallback
import com.zenberel.delivery.ui.orders.available.cluster_list.AvailableClusterOrdersListScreen
import com.zenberel.delivery.ui.profile.settings.editsections.EditSectionsActivity
import com.zenberel.utils.WirelessSettingsDialog
import com.zenberel.utils.toBitmap
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import legend.MapLegend
import mapobjects.MapCircle
import mapobjects.MapMarker
import moxy.ktx.moxyPresenter
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment as showSnackbar
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.applyElevation
import ru.mibetec.base.utils.dpToPx as dp
import ru.mibetec.base.utils.dpToPxRounded as dpToPx
import ru.mibetec.base.utils.getColorCompat as requireColor
import ru.mibetec.base.utils.setVisibleOrGone as setShown
import ru.mibetec.base.utils.setVisibleOrGone as setVisible
import ru.mibetec.base.utils.tintProgress
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.MapCameraState
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.RouteOutline
import ru.mibetec.map.base.lazyMapWrapper as mapWrapperById
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem
import app.context.AppSchedulers

/**
 * Each view callback's effect comes from its body, not its name: for example, showTitle shows an
 * error alert and showToast slides in the complete message.
 */
class AvailableOrdersMapFragment :
    BaseMoxyFragment<AvailableOrdersMapPresenter>(),
    AvailableOrdersMapView {
    /**
     * Formats every money amount drawn on markers, so it must be injected before any marker is
     * built.
     */
    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    /**
     * Runs the take-order confirmation flow started from showOrderDetails.
     */
    @Inject
    lateinit var orderExecutionManager: OrderActionsDelegate

    /**
     * Builds the max-earnings label shown on cluster markers.
     */
    @Inject
    lateinit var strings: Strings

    /**
     * Every marker, polygon, polyline and camera call in this class goes through this map
     * fragment.
     */
    private val mapWrapper: BaseMapWrapperFragment by mapWrapperById(R.id.map_fragment)
    /**
     * Off-screen layout used only to render marker bitmaps. Both image caches reuse it, so each
     * render has to set every view it depends on.
     */
    private val markerBinding: AvailableOrdersMapMarkerBinding by viewBinding(AvailableOrdersMapMarkerBinding::inflate)
    private val binding: AvailableOrdersMapFragmentBinding by viewBinding(AvailableOrdersMapFragmentBinding::inflate)

    /**
     * The cast throws ClassCastException if presenterProvider yields a different presenter type.
     */
    override val presenter: AvailableOrdersMapPresenter by moxyPresenter {
        presenterProvider.get() as AvailableOrdersMapPresenter
    }

    /**
     * Renders a single-item pin. The destructuring skips isSelected, so MarkerData values that
     * differ only in that flag produce the same picture.
     */
    private var orderMarkerCache = MarkerImageCache { data ->
        val (message, _, isDenied) = data as MarkerData
        with(markerBinding) {
            // The cluster renderer shares markerBinding and shows this container, so it must be
            // hidden here or a previous cluster render would leak into this pin.
            clusterContainer.visibility = View.GONE
            price.text = message
            // The background and the text colour below both switch on isDenied, so a denied order
            // gets the denied drawable and the denied text colour together.
            rootContainer.setBackgroundResource(if (isDenied) R.drawable.bg_marker_denied else R.drawable.bg_marker)
            rootContainer.applyElevation(dpToPx(3))
            price.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isDenied) R.color.marker_text_denied else R.color.marker_text
                )
            )
            return@MarkerImageCache MarkerImage(
                root.toBitmap(),
                PointF(0.5f, 1f)
            )
        }
    }

    /**
     * Cache key for cluster images. It holds already formatted texts, so a group of 11 and a group
     * of 15 with the same max-earnings text both get "10+" and equal keys.
     */
    private data class ClusterMarkerData(
        val orderCount: String,
        val maxPrice: String,
        val isDenied: Boolean
    )

    /**
     * Set by showLocationPermissionRequest and dismissed and cleared by hideOrdersList.
     */
    private var progressDialog: DProgressDialog? = null

    /**
     * Renders a group pin. Both count views receive the count text, but only count2 changes colour
     * with denial.
     */
    private var clusterMarkerCache = MarkerImageCache { it as ClusterMarkerData
        with(markerBinding) {
            clusterContainer.visibility = View.VISIBLE
            count1.text = it.orderCount
            count2.text = it.orderCount
            price.text = it.maxPrice
            rootContainer.setBackgroundResource(if (it.isDenied) R.drawable.bg_marker_denied else R.drawable.bg_marker)
            rootContainer.applyElevation(dpToPx(3))
            price.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (it.isDenied) R.color.marker_text_denied else R.color.marker_text
                )
            )
            count2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (it.isDenied) R.color.marker_count_denied else R.color.accent
                )
            )
        }
        // The bitmap is taken after the with block, so it reflects every setting made above.
        return@MarkerImageCache MarkerImage(
            markerBinding.root.toBitmap(),
            PointF(0.5f, 1f)
        )
    }

    /**
     * Built once on the first address marker and then shared by all of them; the context must be
     * available at that point, and the !! throws if the drawable cannot be loaded.
     */
    private val addressMarkerImage by lazy {
        val inv =
            ContextCompat.getDrawable(requireContext(), R.drawable.map_point_invisible)!!
        // A drawable draws into its bounds, so the bounds are set to its intrinsic size to match
        // the bitmap created below exactly.
        inv.setBounds(
            0,
            0,
            inv.intrinsicWidth,
            inv.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            inv.intrinsicWidth,
            inv.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        inv.draw(canvas)
        MarkerImage(bitmap, PointF(0.5f, 0.5f))
    }

    /**
     * Marker for plain addresses from showOrderGroups. It carries no item, so onMarkerPressed
     * matches no branch for it.
     */
    private class AddressMarker(
        image: MarkerImage,
        lat: Double,
        lon: Double
    ) : BaseMarker(image, lat, lon) {
    }

    /**
     * Keeps its items so that a tap can hand the whole group to presenter.onClusterPressed.
     */
    private class OrdersClusterMarker(
        val items: List<OrderListItem>,
        image: MarkerImage,
        lat: Double,
        lon: Double
    ) : BaseMarker(image, lat, lon)

    /**
     * Cache key for single-item images. createMarkerData always passes false for isSelected.
     */
    private data class MarkerData(
        val priceText: String,
        val isSelected: Boolean,
        val isDenied: Boolean
    )

    /**
     * Positioned at firstPointLocation, whereas the grouping in showBatches and the cluster centre
     * use the item's lat and lon.
     */
    private class OrderMarker(
        val item: OrderListItem,
        image: MarkerImage
    ) : BaseMarker(image, item.firstPointLocation.lat, item.firstPointLocation.lon)

    /**
     * Pending auto-hide timer for the complete message; null until the first message is shown.
     */
    private var completeMessageDisposable: Disposable? = null

    /**
     * Overwrites the previous disposable without disposing it; animateCompleteMessageIn disposes
     * it first. The timer fires once after 1 s on the main scheduler because the hide animates
     * views.
     */
    private fun scheduleCompleteMessageHide() {
        completeMessageDisposable = Single.timer(1, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { _ ->
                hideCompleteMessage()
            }
    }

    /**
     * Draws one marker for a group of two or more items. items must not be empty, since maxBy has
     * nothing to pick from otherwise.
     */
    private fun addClusterMarker(items: List<OrderListItem>) {
        // The centre is the mean of the items' positions, so every item counts equally.
        var cLat = 0.0
        var cLon = 0.0
        items.forEach {
            // Each term is pre-divided by the size: latitudes 10 and 20 in a group of 2 add 5 and
            // 10, giving a centre latitude of 15.
            cLat += it.lat / items.size
            cLon += it.lon / items.size
        }
        // A group of 3 shows "3"; any group of 10 or more, such as 12, shows "10+".
        val count = if (items.size <= 9) {
            items.size.toString()
        } else {
            "10+"
        }
        // The label uses the highest onMapAmount in the group, formatted as currency and inserted
        // into the max_earnings placeholder.
        val maxEarnings = items.maxBy { it.onMapAmount }.let {
            strings.formatWithPairs(
                R.string.max_earnings_format,
                "max_earnings" to currencyFormatUtils.formatForTextWatcher(
                    it.onMapAmount
                )
            )
        }
        // The group is drawn as denied only when every item is a denied Order. A single
        // OrderBatch, or one Order that is not denied, makes it false.
        val isDenied = items.all { it is Order && it.isDenied }
        val clusterMarkerData = ClusterMarkerData(count, maxEarnings, isDenied)
        // ClusterMarkerData is a data class, so groups with the same texts and the same denial
        // flag give equal lookup keys.
        val icon = clusterMarkerCache.getImage(clusterMarkerData)
        val marker = OrdersClusterMarker(items, icon, cLat, cLon)
        mapWrapper.drawMarker(marker)
    }

    /**
     * Same image path as createOrderMarker, but the marker is drawn at once.
     */
    private fun addSingleOrderMarker(order: OrderListItem) {
        val icon = orderMarkerCache.getImage(createMarkerData(order))
        val marker = OrderMarker(order, icon)
        mapWrapper.drawMarker(marker)
    }

    /**
     * Slides the complete message down from above its own top edge over 300 ms, then starts the
     * one-second hide timer.
     */
    private fun animateCompleteMessageIn() = with(binding) {
        // Cancels a pending hide from an earlier message so that it cannot cut this one short.
        completeMessageDisposable?.dispose()
        completeMessage.visibility = View.VISIBLE
        // If the view has not been laid out yet, its height is 0 and the message appears without
        // sliding.
        completeMessage.translationY = -completeMessage.height.toFloat()
        completeMessage
            .animate()
            .translationY(0f)
            .setDuration(DURATION_COMPLETE_MESSAGE.millis)
            .withEndAction { scheduleCompleteMessageHide() }
            .runAnimation()
    }

    /**
     * Slides the message back up by its height over 300 ms.
     */
    private fun hideCompleteMessage() {
        // The timer can fire when the fragment has no view; returning here avoids touching
        // binding.
        if (view == null) {
            return
        }
        with(binding) {
            completeMessage
                .animate()
                .translationY(-completeMessage.height.toFloat())
                .setDuration(300)
                .withEndAction {
                    // INVISIBLE keeps the layout space, so the next slide-in measures the same
                    // height.
                    completeMessage.visibility = View.INVISIBLE
                }
                .runAnimation()
        }
    }

    /**
     * Turns an item into a pin key. Batches are never marked denied, and any other OrderListItem
     * subtype throws.
     */
    private fun createMarkerData(item: OrderListItem): MarkerData {
        return when (item) {
            is Order ->
                MarkerData(
                    currencyFormatUtils.formatForTextWatcher(
                        item.onMapAmount
                    ),
                    false,
                    item.isDenied
                )
            is OrderBatch ->
                MarkerData(
                    currencyFormatUtils.formatForTextWatcher(
                        item.onMapAmount
                    ),
                    false,
                    false
                )
            else ->
                throw RuntimeException("Unknown item: ${item::class.java.simpleName}")
        }
    }

    /**
     * Info alert with a single filled option; pressing it passes the captured batchId to
     * onBatchAccepted.
     */
    override fun showOrderCard(
        title: CharSequence,
        message: CharSequence,
        positiveButtonTitle: CharSequence,
        batchId: Long
    ) {
        showAlert(
            icon = AlertIcon.InfoIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(
                title = positiveButtonTitle,
                style = AlertOption.OptionStyle.FilledOptionStyle
            ) {
                presenter.onBatchAccepted(batchId)
            }
        )
    }

    /**
     * Bottom-sheet warning. The negative option has no action attached, while the positive one
     * calls the presenter's non-cash warning handler.
     */
    override fun showCourierInfo(
        title: CharSequence,
        message: CharSequence,
        pos: CharSequence,
        neg: CharSequence
    ) {
        showAlert(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.ResourceIcon(R.drawable.ic_fatal_wrong_order),
            title = title,
            message = message,
            positiveOption = AlertOption(
                title = pos,
                style = AlertOption.OptionStyle.FilledOptionStyle,
                presenter::onNonCashOrderWarningPositivePressed
            ),
            negativeOption = AlertOption(
                title = neg,
                style = AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }

    /**
     * Confirmation alert; only the positive option reports back, through onAcceptWarningConfirmed.
     */
    override fun showRewardInfo(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        showAlert(
            title = title,
            message = message,
            positiveOption = AlertOption(
                title = positiveButton,
                style = AlertOption.OptionStyle.FilledOptionStyle
            ) {
                presenter.onAcceptWarningConfirmed()
            },
            negativeOption = AlertOption(
                title = negativeButton,
                style = AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }

    /**
     * Returns the marker without drawing it; showOrderGroups draws it together with the address
     * markers.
     */
    private fun createOrderMarker(order: OrderListItem): OrderMarker {
        val icon = orderMarkerCache.getImage(createMarkerData(order))
        return OrderMarker(order, icon)
    }

    /**
     * Installed as the map's marker click listener in onViewCreated; markers of any other type are
     * ignored.
     */
    private fun onMarkerPressed(marker: BaseMarker) {
        when (marker) {
            is OrdersClusterMarker -> {
                presenter.onClusterPressed(marker.items)
            }
            is OrderMarker -> {
                presenter.onOrderPressed(marker.item)
            }
        }
    }

    /**
     * Shows or hides the location panel, pointer and dimmer, and sets the parent's panel to the
     * opposite visibility. requireParentFragment and requireView throw if there is no parent
     * fragment or it has no view.
     */
    private fun setMapControlsVisible(visible: Boolean) = with(binding) {
        locationPanel.root.setShown(visible)
        pointer.setShown(visible)
        dimmer.setShown(visible)
        requireParentFragment().requireView()
            .findViewById<View>(R.id.panel)
            .setVisible(!visible)
    }

    /**
     * Two end states: refreshing hides the location button and raises the refresh panel; otherwise
     * it restores the button and pushes the panel down.
     */
    private fun animateOrderControls(
        isRefreshing: Boolean,
        duration: Duration
    ) = with(binding) {
        if (isRefreshing) {
            // The button fades and shrinks to nothing at the same time.
            myLocationButton.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(duration.millis)
                .runAnimation()
            refreshPanel.animate()
                .translationY(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(duration.millis)
                .runAnimation()
        } else {
            myLocationButton.animate()
                .setDuration(duration.millis)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .runAnimation()
            // The panel is moved down 56 dp; it returns to 0 in the refreshing branch.
            refreshPanel.animate().translationY(dp(56f)).setInterpolator(
                AccelerateDecelerateInterpolator()
            )
                .setDuration(duration.millis)
                .runAnimation()
        }
    }

    /**
     * Toggles the clusterization button's visibility; no progress view is involved.
     */
    override fun showProgress(show: Boolean) {
        binding.ordersClusterizationBtn.setVisible(show)
    }

    /**
     * Read-only pass-through to the presenter's flag.
     */
    val isMapInteractionEnabled: Boolean
        get() = presenter.isMapInteractive

    /**
     * Error alert that has a message but no title and no options.
     */
    override fun showTitle(message: String) {
        showAlert(
            icon = AlertIcon.ErrorIcon,
            message = message
        )
    }

    /**
     * Only hides the my-location indicator on the map.
     */
    override fun hideEmptyState() {
        mapWrapper.hideMyLocation()
    }

    /**
     * A zero duration makes the controls jump straight to their end state.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        animateOrderControls(isRefreshing, Duration.ZERO)
    }

    /**
     * Clearing the reference makes a repeated call a no-op.
     */
    override fun hideOrdersList() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Tints the orders layer button with accent when enabled and with inactive otherwise.
     */
    override fun setLocationButtonEnabled(enabled: Boolean) {
        val color = if (enabled) {
            R.color.accent
        } else {
            R.color.inactive
        }
        binding.ordersLayerBtn.imageTintList =
            ColorStateList.valueOf(requireContext().requireColor(color))
    }

    /**
     * Hides the map overlay controls and shows the parent's panel instead.
     */
    override fun showNoInternetError() {
        setMapControlsVisible(false)
    }

    override fun showBanner(legend: MapLegend) {
        binding.legendView.visibility = View.VISIBLE
        binding.legendView.legend = legend
    }

    /**
     * Passes the values straight to the map wrapper, including whether to animate.
     */
    override fun moveCamera(
        centerLat: Double,
        centerLon: Double,
        zoom: Float,
        shouldAnimate: Boolean
    ) {
        mapWrapper.animateToLocation(
            centerLat,
            centerLon,
            zoom,
            shouldAnimate
        )
    }

    /**
     * Only coordinates reach the map; the 64 dp offset is handed to drawClusters together with
     * showPaths.
     */
    override fun showOrders(
        points: List<OrderListItem>,
        showPaths: Boolean
    ) {
        val verticalOffset = dpToPx(64)
        mapWrapper.drawClusters(points.map { LatLng(it.lat, it.lon) }, verticalOffset, showPaths)
    }

    /**
     * Shows an empty progress dialog and keeps it so that hideOrdersList can dismiss it.
     */
    override fun showLocationPermissionRequest() {
        progressDialog = DProgressDialog.showEmpty(context)
        progressDialog?.show()
    }

    /**
     * Shows or hides the hexagons layer button.
     */
    override fun setFilterEnabled(enabled: Boolean) {
        binding.hexagonsLayerBtn.setShown(enabled)
    }

    override fun showProfileSection(section: ProfileSettingsSection) {
        EditSectionsActivity.start(requireContext(), section)
    }

    /**
     * The cast throws if the host activity is not an AppCompatActivity. The presenter hears back
     * only when the order is accepted.
     */
    override fun showOrderDetails(order: Order) {
        orderExecutionManager.confirmTakeOrder(
            requireActivity() as AppCompatActivity,
            order,
            OrderEvents.Source.MAP,
            object : OrderStartCallback {
                override fun onOrderAccepted(order: Order) {
                    presenter.onOrderDetailsConfirmed()
                }
            }
        )
    }

    /**
     * Same animation as setRefreshing but over 200 ms, with enabled used as the refreshing flag.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        animateOrderControls(enabled, DURATION_ORDER_CONTROLS)
    }

    override fun showEmptyList() {
        binding.legendView.visibility = View.GONE
    }

    /**
     * My-location is shown again after the markers are cleared, and polygons are cleared as well.
     */
    override fun clearMarkers() {
        mapWrapper.clearMarkers()
        mapWrapper.showMyLocation()
        mapWrapper.clearPolygons()
    }

    override fun updateMarkers(items: List<BasePolygon>) {
        mapWrapper.drawMarkers(items)
    }

    override fun showRoutes(items: List<BasePolygon>) {
        mapWrapper.drawPolygons(items)
    }

    /**
     * Tints the hexagons layer button with accent or inactive.
     */
    override fun setMapInteractive(enabled: Boolean) {
        val color = if (enabled) {
            R.color.accent
        } else {
            R.color.inactive
        }
        binding.hexagonsLayerBtn.imageTintList =
            ColorStateList.valueOf(requireContext().requireColor(color))
    }

    /**
     * The refresh icon and the refresh progress are always in opposite visibility.
     */
    override fun setListVisible(isVisible: Boolean) = with(binding) {
        refreshIcon.setVisible(!isVisible)
        refreshProgress.setVisible(isVisible)
    }

    override fun showOrderRefreshed(batchId: Long, id: RefreshId) {
        OrderBatchDetailsActivity.start(requireContext(), batchId, id)
    }

    /**
     * Draws one marker per group: single items get a price pin, and larger groups get a cluster
     * pin.
     */
    override fun showBatches(items: List<OrderListItem>, forceCluster: Boolean) {
        val zoom = mapWrapper.getMetersPerPixel()
        // The value is the map's meters per pixel. When it is null, items are grouped by
        // coordinates even if forceCluster is set.
        val clusters = if (zoom != null && forceCluster) {
            OrderClusterer.create().cluster(items, zoom)
        } else {
            // Groups items whose GeoLocation keys are equal; mutableMapOf keeps the order of first
            // appearance, so groups are drawn in that order.
            val m = mutableMapOf<GeoLocation, MutableList<OrderListItem>>()
            items.forEach { item ->
                val coordinates = GeoLocation(item.lat, item.lon)
                val list = m.getOrPut(coordinates) { mutableListOf() }
                list.add(item)
            }
            m.values
        }

        // Three orders, two of them at the same coordinates, give one cluster pin showing "2" and
        // one single pin.
        clusters.forEach {
            if (it.size == 1) {
                val item = it.first()
                addSingleOrderMarker(item)
            } else {
                addClusterMarker(it)
            }
        }
    }

    /**
     * Tints the clusterization button with accent or inactive.
     */
    override fun setSwipeEnabled(enabled: Boolean) {
        val color = if (enabled) {
            R.color.accent
        } else {
            R.color.inactive
        }
        binding.ordersClusterizationBtn.imageTintList =
            ColorStateList.valueOf(requireContext().requireColor(color))
    }

    /**
     * Shows the message in an error-styled snackbar.
     */
    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(
            errorMessage,
            SnackbarPlus.Style.ERROR
        )
    }

    /**
     * Hides the refresh progress and opens the wireless settings dialog.
     */
    override fun hideNoInternetError() {
        setListVisible(false)
        WirelessSettingsDialog.show(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding delegate, so the inflater and container are unused.
        return binding.root
    }

    /**
     * Disposing here stops a pending hide from firing after the pause; onResume then hides the
     * message at once.
     */
    override fun onPause() {
        super.onPause()
        completeMessageDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Hides a message that was left half shown when the pause cancelled its timer.
        binding.completeMessage.visibility = View.INVISIBLE
    }

    /**
     * Opens order details for orderId and id.
     */
    override fun showRefreshError(
        orderId: String,
        id: RefreshId
    ) {
        requireActivity().startActivity(OrderDetailsActivity.buildMapIntent(requireContext(), orderId, id))
    }

    /**
     * Applies the circles first, then draws the markers, then the route line.
     */
    override fun showOrderGroups(
        circles: List<MapCircle>,
        markers: List<MapMarker>,
        route: List<GeoPoint>
    ) {
        circles.forEach {
            // Each circle is turned into a MapCameraState from its centre, radius and colour and
            // passed to applyCamera.
            mapWrapper.applyCamera(MapCameraState(it.center, it.radius, it.color))
        }
        markers.forEach {
            // The when has no else branch, so these two cases cover every MapMarker.
            val marker = when (it) {
                is MapMarker.Address -> {
                    AddressMarker(addressMarkerImage, it.lat, it.lon)
                }
                is MapMarker.OrderItem -> {
                    createOrderMarker(it.item)
                }
            }
            mapWrapper.drawMarker(marker)
        }
        // The route line is 3 dp wide in the route colour and is drawn even when the route is
        // empty.
        val points = route.map { LatLng(it.lat, it.lon) }
        val width = dp(3f)
        val color = requireContext().requireColor(R.color.route)
        mapWrapper.drawPolyline(
            RouteOutline(
                points,
                width,
                color
            )
        )
    }

    /**
     * Shows or hides the orders layer button.
     */
    override fun setMyLocationEnabled(enabled: Boolean) {
        binding.ordersLayerBtn.setVisible(enabled)
    }

    /**
     * Sets the text before the slide-in starts.
     */
    override fun showToast(completeMessage: String) {
        binding.completeText.text = completeMessage
        animateCompleteMessageIn()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            myLocationButton.setOnClickListener { presenter.onMyLocationClick() }
            refreshProgress.tintProgress()
            zoomOutButton.setOnClickListener { presenter.onZoomOutClick() }
            zoomOutButton.scaleType = ImageView.ScaleType.CENTER
            filterButton.setOnClickListener { presenter.onFilterClick() }
            refreshButton.setOnClickListener { presenter.onRefreshClick() }
            hexagonsLayerBtn.setOnClickListener { presenter.onHexagonsLayerClick() }
            ordersLayerBtn.setOnClickListener { presenter.onOrdersLayerClick() }
            ordersClusterizationBtn.setOnClickListener { presenter.onClusterizationClick() }
            // Marker taps go to onMarkerPressed, which forwards only order and cluster markers.
            mapWrapper.markerClickListener = ::onMarkerPressed
            // Passes the listener's argument together with the current camera bearing.
            mapWrapper.cameraIdleListener = {
                presenter.onCameraIdle(
                    it,
                    mapWrapper.getCameraBearing()
                )
            }
            mapWrapper.setCameraPadding(0, dpToPx(72))
        }
    }

    /**
     * Opens the group's items in a bottom panel tagged "cluster_orders".
     */
    override fun showClusters(items: List<OrderListItem>) {
        TrivialBottomPanelFlowFragment.newInstance(
            { AvailableClusterOrdersListScreen(items) }
        ).show(childFragmentManager, "cluster_orders")
    }

    override fun getScreen(): Screen?
        = null

    companion object {
        /**
         * Used by setRefreshEnabled; the complete message slide-in uses 300 ms.
         */
        private val DURATION_ORDER_CONTROLS = Duration.millis(200L)
        private val DURATION_COMPLETE_MESSAGE = Duration.millis(300L)
    }
}
