/*
 * Android fragment that serves as the Moxy view for TaxiHomePresenter. It forwards button taps,
 * switch changes and map camera-idle events to the presenter, and applies the presenter's commands
 * to the view binding and the child MapWrapperFragment. Map layers are shown as ImageViews rebuilt
 * on each displayOverviewContentModes call. An icon's position in mapContentModes is the layer
 * index sent back on click, used for tinting and used to place the heatmap popup pointer. The
 * fragment also holds the last tooltip shown and a screen wake lock between calls.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.zenberel.delivery.databinding.TaxiHomeFragmentBinding
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.ui.maps.MapWrapperFragment
import com.zenberel.delivery.ui.orders.available.map.getLayerTitleRes
import legend.MapLegend
import moxy.ktx.moxyPresenter
import app.res.ColorIds
import app.res.ResourceIds
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.PopUpViewTooltip
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getColorStateList
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.showTooltip
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.MapLayer

class TaxiHomeFragment : BaseMoxyFragment<TaxiHomePresenter>(), TaxiHomeView {
    private val binding by viewBinding(TaxiHomeFragmentBinding::inflate)
    /**
     * One listener is shared by every mode icon. It turns the clicked view into its position in
     * mapContentModes, which matches the order of the list last passed to
     * displayOverviewContentModes.
     */
    private val mapContentModeClickListener = { view: View -> presenter.onLayerSelected(binding.mapContentModes.indexOfChild(view)) }
    /**
     * Holds the tooltip from the latest showAutoAssignHint so that hideAutoAssignHint can dismiss
     * it.
     */
    private var tooltip: PopUpViewTooltip.Tooltip? = null

    /**
     * This is looked up on every access rather than cached. The cast throws if the container holds
     * no fragment or one of another type.
     */
    private val mapFragment: MapWrapperFragment
        get() = childFragmentManager.findFragmentById(ResourceIds.mapFragmentContainer) as MapWrapperFragment

    override val presenter by moxyPresenter { presenterProvider.get() }

    /**
     * Created lazily on first use, so it needs an attached context at that moment.
     */
    private val screenWakeLock by lazy {
        (requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "partnerHome:screen").apply {
                // The lock is not reference-counted, so one release() frees it however many
                // acquire() calls came before.
                setReferenceCounted(false)
            }
    }

    companion object {
        fun createInstance(): TaxiHomeFragment {
            return TaxiHomeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.zoomInButton.setOnClickListener { presenter.openBalance() }
        binding.settingsButton.setOnClickListener { presenter.openTaxiSettings() }
        // The shared checkedListener field is used here so that setSwitcherChecked can detach and
        // reattach this same instance.
        binding.enableSwitch.setOnCheckedChangeListener(checkedListener)
        binding.infoButton.setOnClickListener { presenter.centerOnUserLocation() }
        binding.autoAssignBtn.setOnClickListener { presenter.onOpenProfile() }
        binding.activeOrderBtn.setOnClickListener { presenter.openSelectedOrder() }
        binding.refreshButton.setOnClickListener { presenter.onRefreshPressed() }
        // Each time the camera settles, the current meters-per-pixel value is reported through
        // onMetersPerDp.
        mapFragment.cameraIdleListener = {
            presenter.onMetersPerDp(mapFragment.getMetersPerPixel())
        }
    }

    override fun setCourierGreetingVisible(visible: Boolean) {
        binding.courierGreetingContainer.setVisibleOrGone(visible)
    }

    override fun setMapCenter(point: GeoPoint, zoom: Float, animated: Boolean) {
        mapFragment.animateToLocation(point.lat, point.lon, zoom, animated)
    }

    override fun setHeatMapVisible(visible: Boolean) {
        binding.heatMapContainer.setVisibleOrGone(visible)
    }

    override fun setActiveOrderButtonVisibility(visible: Boolean) {
        binding.activeOrderBtn.setVisibleOrGone(visible)
    }

    override fun setAutoAssignEnabled(enabled: Boolean) {
        val color = if (enabled) ColorIds.autoAssignActiveTint else ColorIds.autoAssignInactiveTint
        binding.autoAssignBtn.imageTintList = getColorStateList(color)
    }

    /**
     * Detaching the listener before setting isChecked keeps a state change pushed by the presenter
     * from coming back to it as onSwitcherPressed.
     */
    override fun setSwitcherChecked(checked: Boolean) {
        with(binding.enableSwitch) {
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(checkedListener)
        }
    }

    override fun requestLocationPermissions() {
        LocationPermissions.checkAndRequestLocation(requireActivity()) {

        }
    }

    override fun setSwitcherEnabled(enabled: Boolean) {
        binding.enableSwitch.isEnabled = enabled
    }

    override fun hideHeatmapPopup() {
        setHeatmapPopupVisible(false)
    }

    override fun setFullName(name: CharSequence) {
        binding.titleView.text = name
    }

    override fun refreshActivityBar(visible: Boolean) {
        binding.messagesUnreadBadge.setVisibleOrGone(visible)
    }

    override fun displaySelectedContentMode(modeIndex: Int) {
        // The index counts every child, including any that are not ImageViews. With modeIndex 1
        // and three icons, only the second icon gets the selected tint. An out-of-range index
        // leaves every icon unselected.
        binding.mapContentModes.children.forEachIndexed { i, child ->
            if (child is ImageView) {
                val colorId = if (i == modeIndex) ColorIds.selectedModeTint else ColorIds.unselectedModeTint
                child.imageTintList = ColorStateList.valueOf(getColor(requireContext(), colorId))
            }
        }
    }

    override fun clearMapView() {
        mapFragment.clearMarkers()
    }

    override fun hideAutoAssignHint() {
        tooltip?.dismiss()
    }

    override fun hideLegend() {
        binding.legendView.visibility = View.GONE
    }

    override fun showAutoAssignHint(message: String) {
        // The returned tooltip replaces the stored reference.
        tooltip = showTooltip(message, binding.autoAssignBtn)
    }

    override fun setAutoAssignVisible(visible: Boolean) {
        binding.autoAssignBtn.setVisibleOrInvisible(visible)
    }

    override fun showFailureMessage(message: String) {
        showSnackbarOnFragment(message, SnackbarPlus.Style.ERROR)
    }

    override fun showHeatmapPopup(image: Int, title: CharSequence, body: CharSequence, button: CharSequence, onPopUpDismissed: () -> Unit) {
        with(binding) {
            nestedBinding.image.setImageResource(image)
            nestedBinding.title.text = title
            nestedBinding.body.text = body
            nestedBinding.button.text = button
            // Tapping the popup button only runs the caller's callback. Hiding the popup is left
            // to the caller.
            nestedBinding.button.setOnClickListener { onPopUpDismissed.invoke() }

            pointer.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Place the pointer under the matching mode icon
                    verticalBias = when (mapContentModes.children.count()) {
                        2 -> {
                            // This works because each icon's id is set to its drawable resource.
                            // If no icon has that id, indexOfChild(null) returns -1 and error()
                            // throws.
                            when (mapContentModes.indexOfChild(mapContentModes.findViewById(image))) {
                                0 -> 0.25f
                                1 -> 0.75f
                                else -> error("undefined")
                            }
                        }
                        else -> 0.5f
                    }

                }
            }
            setHeatmapPopupVisible(true)
        }
    }

    /**
     * The popup, the pointer and the dimmer are always shown or hidden together.
     */
    private fun setHeatmapPopupVisible(visible: Boolean) {
        binding.nestedBinding.root.setVisibleOrGone(visible)
        binding.pointer.setVisibleOrGone(visible)
        binding.dimmer.setVisibleOrGone(visible)
    }

    override fun showLegend(legend: MapLegend) {
        binding.legendView.run {
            visibility = View.VISIBLE
            // this.legend is the view's property and is assigned from the method parameter.
            this.legend = legend
        }
    }

    override fun showHeatmapPolygons(data: List<BasePolygon>) {
        mapFragment.drawMarkers(data)

    }

    override fun removeHeatmapPolygons(data: List<BasePolygon>) {
        mapFragment.drawPolygons(data)
    }

    override fun displayOverviewContentModes(
            contentModes: List<MapLayer>,
            selectedContentModeIndex: Int,
            isAutoAssignActive: Boolean
    ) {

        // 40dp converted to pixels is passed as both the width and the height of every icon.
        val padding = dpToPxRounded(40)



        // Example: 0 layers leaves the row gone, and so does 1 layer with auto assign off. 1 layer
        // with auto assign on shows it, and 2 or more layers always show it.
        binding.mapContentModes.setVisibleOrGone(contentModes.size > 1 || contentModes.size == 1 && isAutoAssignActive)
        // The refresh button is shown whenever at least one layer exists.
        binding.refreshButton.setVisibleOrGone(contentModes.isNotEmpty())
        // Old icons are removed first so child indices line up with the new contentModes list.
        binding.mapContentModes.removeAllViews()

        contentModes.forEach {
            val res = it.getLayerTitleRes()

            binding.mapContentModes.addView(ImageView(context).apply {
                // The icon id equals its drawable resource, which showHeatmapPopup relies on
                // through findViewById. Two layers with the same resource would share an id, and
                // the lookup would return the first one.
                id = res
                setImageResource(res)
                setOnClickListener(mapContentModeClickListener)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }, padding, padding)
        }

        // Tints are applied only after all icons exist, because displaySelectedContentMode walks
        // the current children.
        displaySelectedContentMode(selectedContentModeIndex)
    }

    override fun enableKeepScreenOn() {
        // The 30-minute timeout releases the lock on its own when it runs out. After that isHeld
        // is false, so a later call acquires it again.
        if (!screenWakeLock.isHeld) {
            screenWakeLock.acquire(30 * 60 * 1000L /*30 minutes*/)
        }
    }

    override fun disableKeepScreenOn() {
        // The isHeld check keeps release() from running on a lock that is not held.
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    override fun setRefreshProgressVisibility(visible: Boolean) {
        binding.refreshProgress.setVisibleOrInvisible(visible)
        // The progress view and the refresh icon swap places. setVisibleOrInvisible keeps their
        // layout space, so the button does not change size.
        binding.refreshIcon.setVisibleOrInvisible(!visible)
        // Mode icons are disabled while a refresh is showing, so no layer can be chosen until
        // progress is hidden.
        binding.mapContentModes.children.forEach { it.isEnabled = !visible }
    }

    override fun showAlertDialog(message: String) {
        showAlert(message = message)
    }

    /**
     * Property initializers run when the fragment is constructed, so this is set before
     * onViewCreated reads it even though it is declared later.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        presenter.onSwitcherPressed(checked)
    }
}
