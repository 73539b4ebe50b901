/*
 * Shows a map under a circular overlay, a row of tag checkboxes and a collapsible time-interval
 * panel, which together filter one day's timeslots. It is the passive view of a Moxy presenter.
 * Clicks, tag toggles, chosen time ranges and the map area seen through the overlay hole are
 * forwarded to the presenter. The presenter answers through the show and focus methods, which fill
 * the checkboxes, markers, titles and picker. Views come from a view-binding delegate and are
 * wired in onViewCreated, and map access goes through a lazily obtained map wrapper fragment.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.databinding.FilterCheckboxBinding
import com.zenberel.delivery.databinding.TimeslotsFilterFragmentBinding
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.utils.toLocation
import com.zenberel.delivery.ui.timeslots.filter.items.TimeslotTagItem
import javax.inject.Inject
import moxy.ktx.MoxyKtxDelegate
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import app.res.DrawableIds
import resources.MapProviderIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsFiltersClosed
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.geokeypoint.local.GeoKeyPoint
import ru.mibetec.model.region.RegionProvider2

class TimeslotsFilterFragment : BaseMoxyFragment<TimeslotsFilterPresenter>(), TimeslotsFilterView {
    @Inject lateinit var regionProviderContract: RegionProvider2
    @Inject lateinit var dateTimeFormatter: DateFormatter

    /**
     * Read from the arguments written by create; a fragment not built through create makes
     * requireArguments or the cast throw.
     */
    val day: LocalDate get() = requireArguments().getSerializable(PARAM_DAY) as LocalDate
    private val mapFragment: BaseMapWrapperFragment by lazyMapWrapper(MapProviderIds.GOOGLE_FRAGMENT_ID)
    /**
     * Built on first use: the marker drawable is rendered once into a bitmap at its intrinsic
     * size. That bitmap is shared by every marker and anchored at its centre, so the image is
     * centred on the coordinate.
     */
    private val markerImage: MarkerImage by lazy {
        val context = requireContext()
        val drawable = getDrawable(context, DrawableIds.marker)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        MarkerImage(bitmap, PointF(0.5f, 0.5f))
    }

    override fun getScreen(): Screen = AnalyticsScreens.timeslotsAreasFilters

    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        onFilterChecked(buttonView, isChecked)
    }

    private val onLayoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    override val presenter: TimeslotsFilterPresenter by MoxyKtxDelegate(
        mvpDelegate,
        TimeslotsFilterPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding by viewBinding(TimeslotsFilterFragmentBinding::inflate)

    private fun onCloseClicked(view: View) {
        Analytics.trackEvent(TimeSlotsFiltersClosed.INSTANCE)
        requireActivity().onBackPressed()
    }

    private fun onResetClicked(view: View) {
        presenter.showTimeRangePicker()
    }

    private fun onPanelOpenClicked(view: View) {
        presenter.resetFilter()
        binding.timeIntervalPicker.collapse(true)
    }

    private fun onSaveClicked(view: View) {
        presenter.applyFilter()
    }

    private fun onMyLocationClicked(view: View) {
        mapFragment.resetCamera()
    }

    private fun onZoomClicked(view: View) {
        mapFragment.refreshMap()
    }

    private fun onPanelToggleClicked(view: View) {
        binding.timeIntervalPicker.collapse(true)
    }

    private fun onClearClicked(view: View) {
        presenter.openKeyPointPicker()
    }

    private fun onFilterChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // The Tag was stored as the view tag in createCheckBox, so each checkbox built there
        // yields its filter tag here.
        val tag = buttonView.tag as Tag
        presenter.onTagToggled(tag, isChecked)
    }

    private fun onLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            imageView.setOnClickListener(::onCloseClicked)
            chipsLayout.setOnClickListener(::onResetClicked)
            titleText.setOnClickListener(::onPanelOpenClicked)
            button.setOnClickListener(::onSaveClicked)
            clearFab.setOnClickListener(::onMyLocationClicked)
            fab.setOnClickListener(::onZoomClicked)
            background.setVisibleOrInvisible(false)
            background.setOnClickListener(::onPanelToggleClicked)
            timeIntervalPicker.formatter = dateTimeFormatter::formatShortTime
            timeIntervalPicker.onDateSelected = { since, until -> presenter.setTimeRange(since, until) }
            // Shows the background whenever the panel is not fully collapsed; tapping that
            // background collapses the panel.
            timeIntervalPicker.onPositionChangedCallback = {
                binding.background.setVisibleOrInvisible(it != BottomPanel.Position.COLLAPSED)
            }
            // Starts with the panel collapsed, matching the background hidden above.
            timeIntervalPicker.collapse(false)
            thumbnail.setOnClickListener(::onClearClicked)
        }

        // Each time the camera stops, the pixel at the hole's left edge on its vertical centre
        // line is converted to a map location. Its distance from the camera position passed in
        // becomes the radius of the area seen through the hole, and that area is sent to the
        // presenter.
        mapFragment.cameraIdleListener = {
            val holePoint = with(binding.overlay.holeRect) { mapFragment.getLocationAtPixel(left, centerY()) }
            val center = it.toLocation()
            val visibleArea = VisibleArea(
                center = center,
                radius = GeoUtils.distance(center.latitude, center.longitude, holePoint.latitude, holePoint.longitude),
                zoom = mapFragment.getCameraBearing() ?: 0f
            )
            presenter.onAreaChanged(visibleArea)
        }
        view.addOnLayoutChangeListener(onLayoutChangeListener)

        // Only on first creation; after recreation the map keeps its restored camera instead of
        // jumping back to the default region at zoom 10.
        if (savedInstanceState == null) {
            val defaultRegion = regionProviderContract.defaultRegion
            mapFragment.animateToLocation(defaultRegion.lat, defaultRegion.lon, 10f, true)
        }
    }

    override fun onBackPressed(): Boolean {
        val position = binding.timeIntervalPicker.position
        // When collapsed, back closes the screen and is tracked as a filters-closed event;
        // otherwise back only collapses the panel and is reported as handled.
        return if (position == BottomPanel.Position.COLLAPSED) {
            Analytics.trackEvent(TimeSlotsFiltersClosed.INSTANCE)
            super.onBackPressed()
        } else {
            binding.timeIntervalPicker.collapse(true)
            true
        }
    }

    override fun showApplyButtonTitle(title: String) {
        binding.button.text = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

    override fun showIntervalPicker(since: LocalTime, until: LocalTime) {
        with(binding.timeIntervalPicker) {
            // The range is loaded before expanding, so the panel opens already showing it.
            setTimeRange(since = since, until = until)
            expand(true)
        }
    }

    override fun focusMapOnArea(area: VisibleArea) {
        mapFragment.animateToLocation(area.center.latitude, area.center.longitude, area.zoom, true)
    }

    override fun focusMapOnPoints(points: List<GeoKeyPoint>) {
        val latLngs = points.map { LatLng(it.point.lat, it.point.lon) }
        // An empty list leaves the map untouched; otherwise all points go to drawClusters with 112
        // dp converted to pixels.
        if (latLngs.isNotEmpty()) {
            mapFragment.drawClusters(latLngs, dpToPxRounded(112), true)
        }
    }

    override fun showGeoPoints(points: List<GeoKeyPoint>) {
        // Clearing first makes each call replace the previous marker set instead of adding to it.
        mapFragment.clearMarkers()
        points.forEach {
            val baseMarker = BaseMarker(markerImage, it.point.lat, it.point.lon)
            mapFragment.drawMarker(baseMarker)
        }
    }

    private fun createCheckBox(filter: TimeslotTagItem): CheckBox {
        // Inflated against the filter container so it gets matching layout params, but not
        // attached; showFilterBoxes adds it.
        val filterCheckboxBinding = FilterCheckboxBinding.inflate(layoutInflater, binding.checkBoxFilterLayout, false)
        val root = filterCheckboxBinding.checkBox
        with(root) {
            isChecked = filter.isChecked
            // Color.parseColor throws IllegalArgumentException when the tag's colour string is not
            // a valid colour.
            backgroundTintList = ColorStateList.valueOf(Color.parseColor(filter.tag.color))
            tag = filter.tag
            text = filter.tag.name
            // The listener is set after isChecked, so applying the initial state does not send a
            // toggle to the presenter.
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
        return root
    }

    override fun showFilterBoxes(filters: List<TimeslotTagItem>) {
        // Existing boxes are removed so each call replaces the whole set; the container is hidden
        // with GONE when the list is empty.
        binding.checkBoxFilterLayout.removeAllViews()
        filters.map(::createCheckBox).forEach(binding.checkBoxFilterLayout::addView)
        binding.checkBoxFilterLayout.setVisibleOrGone(filters.isNotEmpty())
    }

    override fun showSelectedInterval(interval: String) {
        binding.subtitleText.text = interval
    }

    companion object {
        private const val PARAM_DAY = "args.day"

        fun create(day: LocalDate): TimeslotsFilterFragment {
            // Stores the day as a serializable argument, which survives recreation and is read
            // back through day.
            return TimeslotsFilterFragment().withSerializableArgument(PARAM_DAY, day) as TimeslotsFilterFragment
        }
    }
}
