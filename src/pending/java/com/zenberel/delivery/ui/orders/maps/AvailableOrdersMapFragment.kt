/*
 * Shows available delivery orders as markers on a map held in a child map-wrapper fragment and
 * lets the user pick one. In the ORDERS state each order with at least one address gets a price
 * marker at its first address, and the camera fits the region center plus nearby orders. Tapping
 * an order marker switches to ORDER_PATH: the map is redrawn with only that order, its address
 * markers and connecting lines, and an order panel slides up. The close button reverses this.
 * Marker images are drawn from one detached layout that is refilled for each MarkerData, so the
 * views bound in onCreateView must exist before any marker is built.
 */
package com.zenberel.delivery.ui.orders.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ru.mibetec.model.appconfig.AppConfigProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenberel.delivery.ViewIds
import ru.mibetec.model.analytics.Analytics
import com.zenberel.delivery.analytics.events.AnalyticsEvent
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.maps.wrapper.BaseMapWrapperFragment
import com.zenberel.delivery.maps.wrapper.BaseMarker
import com.zenberel.delivery.maps.wrapper.MapPolyline
import com.zenberel.delivery.maps.wrapper.MarkerCache
import com.zenberel.delivery.maps.wrapper.MarkerImage
import com.zenberel.delivery.model.Address
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.Order
import com.zenberel.delivery.model.providers.RegionProvider
import app.screens.base.BaseActivity
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.orders.OrderAcceptanceManager
import com.zenberel.utils.AnimatorEndListener
import com.zenberel.utils.GeoUtils
import `in`.wefast.R
import javax.inject.Inject
import ru.mibetec.base.utils.DensityUtils

class AvailableOrdersMapFragment : BaseFragment() {

    /**
     * ORDERS shows every order; ORDER_PATH shows only selectedOrder with its route.
     */
    enum class State {
        ORDERS,
        ORDER_PATH
    }

    interface OrdersMapListener {
        fun onOrderSelected(order: Order)
        fun onOrderDeselected(order: Order)
        fun onOpenOrder(order: Order)
        fun onRefreshClicked()
    }

    /**
     * Input for one order-marker image; as a data class, two instances with equal fields compare
     * equal.
     */
    private data class MarkerData(
        val priceText: String,
        val addressCount: Int,
        val isSelected: Boolean,
        val isDenied: Boolean
    )

    /**
     * Set in onViewCreated and cleared in onDestroyView; every method that uses it with !! may
     * only run while the view exists.
     */
    private var mapWrapper: BaseMapWrapperFragment? = null

    var listener: OrdersMapListener? = null

    var state: State = State.ORDERS
        private set
    /**
     * Non-null only while state is ORDER_PATH; the panel buttons and showSelectedOrderControls
     * read it with !!.
     */
    private var selectedOrder: Order? = null

    /**
     * Inflated without a parent and never added to the screen; it is reused and redrawn for every
     * marker image.
     */
    private var markerView: View? = null
    private var priceTextView: TextView? = null
    private var addressesCountTextView: TextView? = null
    private var orderCircleIndicator: View? = null

    /**
     * The setter only touches views when the view exists; onViewCreated applies the stored value
     * again, so a value set earlier still shows.
     */
    var refreshing: Boolean = false
        set(value) {
            field = value
            view?.apply {
                findViewById<AppCompatImageView>(ViewIds.refreshIcon).visibility = if (value) View.GONE else View.VISIBLE
                findViewById<ProgressBar>(ViewIds.refreshProgress).visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    private val priceFormatter = LocaleFactory.getInstance().priceFormatter

    @Inject
    lateinit var appConfigProvider: AppConfigProvider

    @Inject
    lateinit var regionProvider: RegionProvider

    /**
     * Redraws only while the map exists and no order is selected; in ORDER_PATH the new list is
     * stored and drawn when the close button returns to ORDERS.
     */
    var orders: List<Order> = listOf()
        set(value) {
            field = value
            if (mapWrapper != null && state == State.ORDERS) {
                showOrderMarkers()
                fitMapToAllOrders(false)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null parent keeps the marker layout detached, so it gets explicit WRAP_CONTENT params
        // below because no parent supplies any.
        val custom = LayoutInflater.from(context).inflate(R.layout.order_on_map_item, null)
        markerView = custom
        markerView!!.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            priceTextView = findViewById(R.id.priceTextView)
            addressesCountTextView = findViewById(R.id.addressesCountTextView)
            orderCircleIndicator = findViewById(R.id.orderCircleIndicator)
        }
        return inflater.inflate(R.layout.available_orders_map_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        markerView = null
        mapWrapper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wrapper is added only on first creation; after recreation the child fragment manager
        // restores it, and both paths find it by the "mapWrapper" tag below.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.mapContainer, BaseMapWrapperFragment.createMapWrapper(appConfigProvider.config.mapEngine), "mapWrapper")
                // commitNow runs the transaction at once, so findFragmentByTag further down
                // already returns the new wrapper.
                commitNow()
            }
        }
        requireView().findViewById<FrameLayout>(ViewIds.refreshButton).setOnClickListener {
            listener?.onRefreshClicked()
        }
        requireView().findViewById<FloatingActionButton>(ViewIds.closeButton).setOnClickListener {
            // Redraws all orders and zooms out before telling the listener, then clears the
            // selection and goes back to ORDERS.
            if (selectedOrder != null) {
                showOrderMarkers()
                fitMapToAllOrders(true)

                listener?.onOrderDeselected(selectedOrder!!)

                selectedOrder = null
                state = State.ORDERS

                hideSelectedOrderControls()
            }
        }
        requireView().findViewById<FloatingActionButton>(ViewIds.closeButton).apply {
            scaleType = ImageView.ScaleType.CENTER
        }

        requireView().findViewById<TextView>(ViewIds.openOrderButton).setOnClickListener {
            // The panel holding this button only appears after a marker tap, so selectedOrder is
            // set whenever it can be clicked.
            listener?.onOpenOrder(selectedOrder!!)
        }

        requireView().findViewById<TextView>(ViewIds.acceptOrderButton).setOnClickListener {
            Analytics.logEvent(context, AnalyticsEvent.ACCEPT_ORDER)
            OrderAcceptanceManager.getInstance().acceptOrder(BaseActivity.getCurrentActivity(), selectedOrder!!, AuthorizationManager.getInstance().currentUser)
        }

        requireView().findViewById<TextView>(ViewIds.cancelAcceptOrderButton).setOnClickListener {
            OrderAcceptanceManager.getInstance().cancelAcceptOrder(context, selectedOrder!!.id)
        }

        mapWrapper = childFragmentManager.findFragmentByTag("mapWrapper") as BaseMapWrapperFragment

        // Only OrderMarker taps react; address marker taps and any other marker do nothing.
        mapWrapper!!.setMarkerClickListener { marker ->
            when (marker) {
                is OrderMarker -> {
                    // selectedOrder and state are set before the drawing calls because
                    // showSelectedOrderControls reads selectedOrder!!.
                    selectedOrder = marker.order
                    listener?.onOrderSelected(selectedOrder!!)
                    state = State.ORDER_PATH
                    showSelectedOrder(selectedOrder!!)
                    fitMapToOrder(selectedOrder!!, true)
                    showSelectedOrderControls()
                }
                is AddressMarker -> {
                }
                else -> {
                }
            }
        }

        mapWrapper!!.setPadding(0, DensityUtils.dpToPx(72))
        // Each new view starts in ORDERS with nothing selected, whatever was selected before.
        state = State.ORDERS
        selectedOrder = null
        requireView().findViewById<FloatingActionButton>(ViewIds.closeButton).hide()
        requireView().findViewById<AppCompatImageView>(ViewIds.refreshIcon).visibility = if (refreshing) View.GONE else View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIds.refreshProgress).visibility = if (refreshing) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the panel laid out, so its measuredHeight is available
        // for the slide offsets.
        requireView().findViewById<LinearLayout>(ViewIds.orderView).visibility = View.INVISIBLE
        showOrderMarkers()
        fitMapToAllOrders(false)
    }

    /**
     * Four points around the center keep the fitted area at least 0.6 degrees each way even with
     * no orders; for a center of (10.0, 20.0) they are (9.7, 20.0), (10.3, 20.0), (10.0, 19.7) and
     * (10.0, 20.3).
     */
    private fun offsetPoints(center: LatLng): List<LatLng> {
        // Points offset by 0.3 degrees to each side of the center
        val result = mutableListOf<LatLng>()
        result.add(LatLng(center.latitude - 0.3, center.longitude))
        result.add(LatLng(center.latitude + 0.3, center.longitude))
        result.add(LatLng(center.latitude, center.longitude - 0.3))
        result.add(LatLng(center.latitude, center.longitude + 0.3))
        return result
    }

    /**
     * Clears the map, then adds one unselected marker per order; orders with no addresses are
     * skipped because OrderMarker reads addresses[0].
     */
    private fun showOrderMarkers() {
        mapWrapper!!.clearMap()
        for (order in orders) {
            if (order.addresses.size == 0) {
                continue
            }
            val getPriceText = formatPrice(order)

            val markerData = MarkerData(getPriceText, order.addresses.size, false, order.isDenied)
            val markerImage = markerCache.get(markerData)
            mapWrapper!!.addMarker(OrderMarker(markerImage, order))
        }
    }

    /**
     * Built on first use and then reused for every address marker; the 0.5/0.5 anchor centers the
     * dot on the coordinate.
     */
    private val addressMarker: MarkerImage by lazy {
        val bitmapDrawable = ContextCompat.getDrawable(context!!, R.drawable.address_map_item_available_indicator)!!

        bitmapDrawable.setBounds(0, 0, bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(bitmapDrawable.intrinsicWidth, bitmapDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        bitmapDrawable.draw(canvas)

        MarkerImage(bitmap, PointF(0.5f, 0.5f))
    }

    private fun formatPrice(order: Order) = priceFormatter.format(order.totalCost, order.isTimed).toString()

    /**
     * Draws the order marker in its selected style at the first address, then for each later
     * address a marker plus a 3dp line from the previous address. With three addresses this gives
     * two address markers and two lines (0→1, 1→2); index 0 gets no address marker because the
     * order marker already sits there.
     */
    private fun showSelectedOrder(order: Order) {
        mapWrapper!!.clearMap()

        val getPriceText = formatPrice(order)

        val isDenied = order.isDenied
        val markerData = MarkerData(getPriceText, order.addresses.size, true, isDenied)

        val markerImage = markerCache.get(markerData)
        mapWrapper!!.addMarker(OrderMarker(markerImage, order))

        for ((index, address) in order.addresses.withIndex()) {
            if (index != 0) {
                mapWrapper!!.addMarker(AddressMarker(addressMarker, address))


                //Add polyline
                val previousAddress = order.addresses[index-1]
                mapWrapper!!.addPolyline(MapPolyline(listOf(
                        LatLng(previousAddress.lat, previousAddress.lon),
                        LatLng(address.lat, address.lon)),
                        DensityUtils.dpToPxFloat(3f), ContextCompat.getColor(context!!, R.color.olive_drab)))

            }
        }
    }

    private fun renderViewToBitmap(view: View): Bitmap {
        // UNSPECIFIED lets the view take its natural size; layout must run before draw, or the
        // children have no positions on the canvas.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return bitmap
    }

    // Fills the shared marker layout with the data and renders it into a bitmap
    private val markerCache = MarkerCache<MarkerData> { markerData ->
        priceTextView!!.text = markerData.priceText

        // Builds the count label as the number, a space and the addresses string, for example "3 "
        // followed by that string.
        addressesCountTextView!!.text = "${markerData.addressCount} ${context!!.getString(R.string.addresses)}"

        // Selected markers get the selected background, white price text and the active indicator;
        // others get the normal background, dark text and the available indicator.
        if (markerData.isSelected) {
            markerView!!.setBackgroundResource(R.drawable.order_map_selected_item_background)
            priceTextView!!.setTextColor(0xFFFFFFFF.toInt())
            orderCircleIndicator!!.setBackgroundDrawable(ContextCompat.getDrawable(context!!, R.drawable.order_map_item_active_indicator))
        } else {
            markerView!!.setBackgroundResource(R.drawable.order_map_item_background)
            priceTextView!!.setTextColor(0xFF222222.toInt())
            orderCircleIndicator!!.setBackgroundDrawable(ContextCompat.getDrawable(context!!, R.drawable.order_map_item_available_indicator))
        }

        // Padding is set again after the background change because setting a background drawable
        // can replace the view's padding with the drawable's own.
        markerView!!.setPadding(DensityUtils.dpToPx(6), DensityUtils.dpToPx(4), DensityUtils.dpToPx(6), DensityUtils.dpToPx(4))

        // Denied orders are dimmed to 40% alpha on the texts and indicator, while the background
        // stays opaque.
        listOf(priceTextView!!, addressesCountTextView!!, orderCircleIndicator!!).forEach {
            it.alpha = if (markerData.isDenied) 0.4f else 1f
        }
        // Every call overwrites the same shared views, so images must be rendered one at a time.
        val bitmap = renderViewToBitmap(markerView!!)
        MarkerImage(bitmap, PointF(0.5f, 0.5f))
    }

    /**
     * Placed at the order's first address, so the order needs at least one address or construction
     * throws.
     */
    private class OrderMarker(markerImage: MarkerImage, val order: Order) : BaseMarker(markerImage, order.addresses[0].lat, order.addresses[0].lon)
    private class AddressMarker(markerImage: MarkerImage, address: Address) : BaseMarker(markerImage, address.lat, address.lon)

    /**
     * Restores the refresh button to full size, and clearing its listener stops the close-button
     * callback from showing the close button again.
     */
    private fun hideSelectedOrderControls() {
        requireView().findViewById<FloatingActionButton>(ViewIds.closeButton).hide()

        val showRefreshButtonAnimator = requireView().findViewById<FrameLayout>(ViewIds.refreshButton).animate()
        showRefreshButtonAnimator.apply {
            duration = 200
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            setListener(null)
            start()
        }

        /**
         * Slides the panel down by its own height; its visibility stays VISIBLE.
         */
        requireView().findViewById<LinearLayout>(ViewIds.orderView).animate()
            .translationY(requireView().findViewById<LinearLayout>(ViewIds.orderView).measuredHeight.toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200)
    }

    /**
     * The close button appears only after the refresh button has finished shrinking, so the two
     * never show together.
     */
    private fun showSelectedOrderControls() {
        val hideRefreshButtonAnimator = requireView().findViewById<FrameLayout>(ViewIds.refreshButton).animate()
        hideRefreshButtonAnimator.apply {
            duration = 200
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            setListener(AnimatorEndListener {
                requireView().findViewById<FloatingActionButton>(ViewIds.closeButton).show()
            })
            start()
        }

        updateAcceptButtons(selectedOrder!!)

        requireView().findViewById<LinearLayout>(ViewIds.orderView).visibility = View.VISIBLE
        // Starts the panel one full height below its place before sliding it up to 0.
        requireView().findViewById<LinearLayout>(ViewIds.orderView).translationY = requireView().findViewById<LinearLayout>(ViewIds.orderView).measuredHeight.toFloat()
        requireView().findViewById<LinearLayout>(ViewIds.orderView).animate()
            .translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200)
    }

    private fun updateAcceptButtons(order: Order) {
        // Exactly one of accept and cancel-accept is visible, chosen by order.isAccepted.
        if (!order.isAccepted) {
            requireView().findViewById<TextView>(ViewIds.acceptOrderButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.cancelAcceptOrderButton).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.acceptOrderButton).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.cancelAcceptOrderButton).visibility = View.VISIBLE
        }
    }

    /**
     * Frames the four offset points plus the first address of each order within
     * ALLOWED_MAX_DISTANCE_METERS of the region center, with 32dp padding; orders farther away
     * keep their markers but do not widen the view.
     */
    private fun fitMapToAllOrders(animated: Boolean) {
        val region = regionProvider.region
        val center = LatLng(region.centerLat, region.centerLon)

        val pointsToShow = ArrayList<LatLng>()
        pointsToShow.addAll(offsetPoints(center))

        // Orders with no addresses drop out here through firstOrNull and mapNotNull.
        val addresses: List<Address> = orders.mapNotNull { it.addresses.firstOrNull() }

        addresses.forEach {
            if (GeoUtils.distance(center.latitude, center.longitude, it.lat, it.lon) <= ALLOWED_MAX_DISTANCE_METERS) {
                pointsToShow.add(LatLng(it.lat, it.lon))
            }
        }

        mapWrapper!!.centerOnArea(pointsToShow, DensityUtils.dpToPx(32), animated)
    }

    /**
     * Frames every address of the order, with 64dp padding around them.
     */
    private fun fitMapToOrder(order: Order, animated: Boolean) {
        val orderLatLngs = order.addresses.map { LatLng(it.lat, it.lon) }
        mapWrapper!!.centerOnArea(orderLatLngs, DensityUtils.dpToPx(64), animated)
    }

    companion object {
        /**
         * 50 * 1000 gives 50,000, the limit compared with the GeoUtils.distance result from the
         * region center.
         */
        private const val ALLOWED_MAX_DISTANCE_METERS = 50 * 1000
    }
}
