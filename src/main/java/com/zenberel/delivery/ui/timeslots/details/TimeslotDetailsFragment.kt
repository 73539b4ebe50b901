/*
 * Shows one timeslot's details as a list inside a draggable bottom panel over a map, with footer
 * buttons and a caption built below the list, while a Moxy presenter drives the content. The
 * presenter pushes list items and footer data through update, map positions through
 * showRegionCenter and showStartPoint, and alerts through the show and open methods. List items,
 * footer buttons and alert options call back into the presenter. Each layout pass resizes the
 * panel from the first list item and the footer, and each panel move or resize changes the map's
 * camera padding and, when the panel's state differs, asks the presenter to place the camera
 * again. The location and mapPanelState fields hold what the map last got, so repeated calls with
 * the same values skip redrawing or re-placing.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.ui.adapters.items.confirmation.contractConfirmationAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.onboarding.onboardingAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate
import com.zenberel.delivery.ui.adapters.items.slotrules.createSlotRulesAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.descriptionAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.doubleLabelAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.singleLabelAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.tagsAdapterDelegate
import com.zenberel.delivery.ui.timeslots.details.viewholders.titledLabelAdapterDelegate
import databinding.TimeslotsDetailsFragmentBinding
import moxy.ktx.moxyPresenter
import res.Drawables
import res.Ids
import res.Strings
import res.Styles
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.ui.adapter.DelegatingAdapter as ListDelegationAdapter
import ru.mibetec.base.ui.adapter.items.progress.progressAdapterDelegate
import ru.mibetec.base.ui.adapter.items.retry.retryAdapterDelegate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.dpToPxRounded as dpToPx
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.setVisibleOrGone as setVisible
import ru.mibetec.base.utils.updateMargins
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withParcelableArgument
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeslotDetailsScreen

class TimeslotDetailsFragment :
    BaseMoxyFragment<TimeslotDetailsPresenter>(), TimeslotDetailsView {

    companion object {
        /**
         * In dp, not pixels: update passes it through dpToPx as the gap above the caption when
         * buttons precede it.
         */
        private val innerPadding = 8

        /**
         * The key written here is the one timeslotDetailsArg reads back, so both must change
         * together.
         */
        fun newInstance(arg: TimeslotDetailsArg): TimeslotDetailsFragment {
            return TimeslotDetailsFragment().apply { withParcelableArgument("args.timeslot-details", arg) }
        }
    }

    override fun getScreen(): Screen = TimeslotDetailsScreen

    override val presenter: TimeslotDetailsPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Read on first access; throws IllegalStateException when nothing was stored under the key,
     * and the cast throws ClassCastException when a different Parcelable was stored.
     */
    val timeslotDetailsArg: TimeslotDetailsArg by lazy {
        val parcelable = requireArguments().getParcelable<Parcelable>("args.timeslot-details")
            ?: throw IllegalStateException("arg 'args.timeslot-details' should not be null")
        parcelable as TimeslotDetailsArg
    }

    private val binding by viewBinding(TimeslotsDetailsFragmentBinding::inflate)

    /**
     * Built once per fragment instance, so the same adapter is attached to each new RecyclerView
     * after the view is recreated; the delegates route item actions to presenter methods.
     */
    private val adapter: ListDelegationAdapter by lazy { getListDelegationAdapter() }
    private val mapFragment: BaseMapWrapperFragment by lazyMapWrapper(Ids.mapContainer)

    /**
     * Kept as a field so one listener instance is added in onViewCreated; it forwards every
     * argument unchanged to onLayoutChanged.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

    /**
     * Any scroll of the list recomputes the footer's selected state.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollState()
            }
        }

    private fun getListDelegationAdapter(): ListDelegationAdapter {
        return ListDelegationAdapter(
            descriptionAdapterDelegate(),
            doubleLabelAdapterDelegate(),
            singleLabelAdapterDelegate(),
            titledLabelAdapterDelegate(),
            onboardingAdapterDelegate(presenter::openOnboarding),
            progressAdapterDelegate(),
            priceHeaderAdapterDelegate(
                presenter::setHeaderExpanded,
                presenter::openTariffDetails
            ),
            createSlotRulesAdapterDelegate(presenter::openUrl),
            retryAdapterDelegate(presenter::reload),
            tagsAdapterDelegate(),
            contractConfirmationAdapterDelegate()
        )
    }

    /**
     * The point the marker was last drawn for; null forces the next showStartPoint to draw it
     * again.
     */
    private var location: GeoPoint? = null

    /** The panel's position and heights that the map's camera was last placed for. */
    private var mapPanelState: List<Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing it makes the next showStartPoint draw the marker again even for an unchanged
        // point.
        location = null
    }

    override fun onDestroyView() {
        // The binding is already cleared here (its view lifecycle has ended), so the list is found
        // through the view.
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = null
        // The next view has a new map, so the marker must be drawn again even for the same point.
        location = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Enables the MIDDLE position, whose height onLayoutChanged sets on each layout.
        binding.panel.middlePositionEnabled = true
        // Once the panel stops moving, the footer state and map padding are refreshed for its new
        // position; the view check covers an animation that ends after the view is gone.
        binding.panel.onPositionChangeAnimationEndedCallback = {
            updateScrollState()
            if (this@TimeslotDetailsFragment.view != null) updateMapPadding(binding.panel)
        }

        // On this fragment's first view mapPanelState is still null, so this call also asks the
        // presenter for its first map placement.
        updateMapPadding(binding.panel)

        // Every later layout pass of the root, including ones caused by update filling the footer,
        // resizes the panel.
        view.addOnLayoutChangeListener(layoutChangeListener)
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
        if (view == null) return

        // Is 0 while the first item is not laid out, for example before update has given the list
        // any items.
        val firstItemHeight =
            binding.recyclerView.layoutManager?.findViewByPosition(0)?.height ?: 0
        val recyclerMarginTop = (binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0
        // Collapsed height covers the list's top margin, its first item and the footer: margin 12,
        // item 80 and footer 150 give 242.
        binding.panel.minHeight = recyclerMarginTop + firstItemHeight + binding.buttonContainer.height
        // Middle height sits halfway between min and max with integer division: min 242 and max
        // 900 give 242 + 329 = 571.
        binding.panel.middleHeight = binding.panel.minHeight +
                (binding.panel.maxHeight - binding.panel.minHeight) / 2

        // Lifts the panel above the footer by the footer's current height.
        binding.panel.updateMargins(bottom = binding.buttonContainer.height)

        updateMapPadding(binding.panel)
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun updateScrollState() {
        if (view == null) return

        // True while the list can still scroll down or the panel is collapsed or in the middle; it
        // is false only when the panel is expanded and the list is at its end.
        val scrolled =
            binding.recyclerView.canScrollVertically(1) || binding.panel.position != BottomPanel.Position.EXPANDED

        binding.buttonContainer.isSelected = scrolled
    }

    private fun onSlotButtonClicked(button: FooterButton, v: View) {
        // Passes only the tapped button's type to openBookingDetails.
        presenter.openBookingDetails(button.type)
    }

    override fun update(model: TimeslotDetailsView.ActionDialogData) {
        // Replaces all list items and rebuilds the footer from scratch on every call, so no button
        // from an earlier model remains.
        adapter.setItems(model.items)

        binding.buttonContainer.removeAllViews()

        // With no buttons and a null or blank caption the footer gets zero padding, so an empty
        // footer adds no padding height.
        val hasFooterContent = model.buttons.isNotEmpty() || !model.caption.isNullOrBlank()
        val contentPadding = if (hasFooterContent) dpToPx(16) else 0
        binding.buttonContainer.setPadding(contentPadding, contentPadding, contentPadding, contentPadding)

        for (button in model.buttons) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first button gets no top margin; each later one is spaced 10 dp from the one
            // above.
            if (binding.buttonContainer.childCount > 0) {
                params.topMargin = dpToPx(10)
            }

            // Accept and Confirm share one style; each other type has a style of its own.
            @StyleRes val styleRes = when (button.type) {
                is FooterButton.Type.Accept -> Styles.acceptButton
                is FooterButton.Type.Confirm -> Styles.acceptButton
                is FooterButton.Type.Dismiss -> Styles.dismissButton
                is FooterButton.Type.Reject -> Styles.rejectButton
                is FooterButton.Type.Repeat -> Styles.repeatButton
            }

            // The four-argument constructor applies styleRes as the default style, so the look
            // comes from the style resource rather than from code.
            val v = Button(binding.buttonContainer.context, null, 0, styleRes)
            v.text = button.text
            // The lambda captures this iteration's button, so each view reports its own type.
            v.setOnClickListener { onSlotButtonClicked(button, it) }

            binding.buttonContainer.addView(v, params)
        }

        if (!model.caption.isNullOrBlank()) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The caption gets the 8 dp innerPadding gap only when at least one button was added
            // above it.
            if (binding.buttonContainer.childCount > 0) {
                params.topMargin = dpToPx(innerPadding)
            }

            val v = TextView(binding.buttonContainer.context, null, 0, Styles.footerCaption)
            v.gravity = Gravity.CENTER_HORIZONTAL
            v.text = model.caption
            binding.buttonContainer.addView(v, params)
        }
    }

    private fun updateMapPadding(panel: BottomPanel) {
        if (view == null) return

        // Passed as the first argument to setCameraPadding for every panel position, in pixels
        // after conversion.
        val defaultMargin = dpToPx(64)

        if (panel.position == BottomPanel.Position.COLLAPSED) {
            mapFragment.setCameraPadding(defaultMargin, panel.minHeight)
        } else if (panel.position == BottomPanel.Position.MIDDLE) {
            mapFragment.setCameraPadding(defaultMargin, panel.middleHeight)
        } else if (panel.position == BottomPanel.Position.EXPANDED && panel.maxHeight <= requireView().height / 3 * 2) {
            mapFragment.setCameraPadding(defaultMargin, panel.maxHeight)
        }

        // The presenter places the camera again once the panel moved or changed its heights. This runs on each layout,
        // and a camera animation lays the map out on each of its frames: placing it each time restarted it for ever.
        val panelState = listOf(panel.position, panel.minHeight, panel.middleHeight, panel.maxHeight)
        // The lists compare all four values in order, so a change to any one of them counts as new
        // state.
        if (panelState == mapPanelState) return
        mapPanelState = panelState
        presenter.updateMapPoint()
    }

    override fun openBookingConfirmationDialog(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        // Only the positive option calls back into the presenter; the negative one carries no
        // action.
        showAlert(
            icon = AlertIcon.InfoIcon,
            title = title,
            message = message,
            positiveOption = AlertOption(
                positiveButton,
                AlertOption.OptionStyle.FilledOptionStyle
            ) { presenter.onConfirmBookingClicked() },
            negativeOption = AlertOption(
                negativeButton,
                AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }

    override fun showContractCancelledMessage() {
        // With cancellable false and OK as the only option, its action calls presenter.goBack.
        showAlert(
            title = getString(Strings.contractCancelledTitle),
            message = getString(Strings.contractCancelledMessage),
            positiveOption = AlertOption(
                getString(Strings.ok),
                AlertOption.OptionStyle.TextOptionStyle
            ) { presenter.goBack() },
            cancellable = false
        )
    }

    override fun showRegionCenter(point: GeoPoint) {
        // Uses the same zoom of 16 as showStartPoint; only the camera moves and no marker is
        // drawn.
        mapFragment.animateToLocation(point.lat, point.lon, 16f, animated = true)
    }

    override fun showStartPoint(point: GeoPoint) {
        // The camera moves on every call, before the duplicate check, so a repeated point still
        // recentres the map.
        mapFragment.animateToLocation(point.lat, point.lon, 16f, animated = true)

        if (point == location) return
        location = point

        // Removes the earlier marker before the new point's marker is added.
        mapFragment.clearMarkers()

        val context = requireContext()
        val drawable = context.getDrawableCompat(Drawables.mapMarker)
            ?: throw NullPointerException("marker drawable should not be null")
        // Renders the drawable into a bitmap at its intrinsic size, because MarkerImage takes a
        // Bitmap rather than a drawable.
        val markerBitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(markerBitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val markerImg = MarkerImage(
            bitmap = markerBitmap,
            anchor = PointF(0.5f, 1.0f)
        )

        val marker = BaseMarker(
            markerImage = markerImg,
            lat = point.lat,
            lon = point.lon
        )

        mapFragment.drawMarker(marker)
    }

    override fun showBookingConfirmationError(message: CharSequence) {
        // The error message becomes the title, with no message body.
        showAlert(icon = AlertIcon.ErrorIcon, title = message)
    }

    override fun showContractCancellationErrorMessage() {
        // Uses one fixed string resource, whatever the failure was.
        showAlert(icon = AlertIcon.ErrorIcon, message = getString(Strings.errorOccurred))
    }

    override fun showBlockingProgress(show: Boolean) {
        // Passing false hides the progress view; the setVisibleOrGone helper is imported under the
        // name setVisible.
        binding.progress.setVisible(show)
    }

    override fun showCancellationConfirmationDialog(message: CharSequence, id: Long) {
        // The booking id passes unchanged to onCancellationConfirmed when the cancel option is
        // picked; the other option carries no action.
        showAlert(
            icon = AlertIcon.WarningIcon,
            title = getString(Strings.cancellationTitle),
            message = message,
            positiveOption = AlertOption(
                resources.getString(Strings.cancelBooking),
                AlertOption.OptionStyle.PlainOptionStyle
            ) { presenter.onCancellationConfirmed(id) },
            negativeOption = AlertOption(resources.getString(Strings.doNotCancel), AlertOption.OptionStyle.OutlinedOptionStyle)
        )
    }

    override fun openBookingConfirmationRules(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        // Shown as a bottom sheet; accepting calls onBookingRulesAccepted, and the other option
        // carries no action.
        showAlert(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.ResourceIcon(Drawables.bookingRules),
            title = title,
            message = message,
            positiveOption = AlertOption(
                positiveButton,
                AlertOption.OptionStyle.FilledOptionStyle
            ) { presenter.onBookingRulesAccepted() },
            negativeOption = AlertOption(
                negativeButton,
                AlertOption.OptionStyle.OutlinedOptionStyle
            )
        )
    }
}
