/*
 * Shows a screen for picking an address either by dragging a map under a fixed pin or by typing
 * into a search field with a suggestion list in a bottom panel. The fragment is the passive view
 * for SelectAddressPresenter: touches, text edits, panel movement and camera events go to the
 * presenter, and the presenter calls back through the AddressSelectionView overrides. Two
 * global-layout listeners track the soft keyboard and the map overlay heights. They share the
 * keyboardVisible and keyboardTransition flags with showKeyboard and hideKeyboard. onViewCreated
 * must wire these listeners before any layout pass, and onDestroyView removes them.
 */
package ru.mibetec.ui.address_selection

import adapters.SuggestionsAdapter
import android.Manifest
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talledor.base.permissions.PermissionCallback
import com.talledor.base.permissions.PermissionRequestListener as PermissionListener
import com.talledor.base.permissions.PermissionRequester as Permissions
import com.talledor.base.permissions.PermissionsReport
import com.google.android.gms.maps.model.LatLng
import com.zenberel.utils.isEventInsideView
import suggestion.SuggestionItem
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.DistanceCalculator
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.openAppSettings
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.databinding.SelectAddressFragmentBinding

/**
 * Reads its launch data from the arguments Bundle, so it should be built through createInstance,
 * which puts a Parameters under ARG_PARAMETERS.
 */
class SelectAddressFragment : BaseMoxyFragment<SelectAddressPresenter>(), AddressSelectionView {

    /**
     * Launch data written by hand to a Parcel as four strings, with the selection mode stored by
     * its enum name.
     */
    data class Parameters(
        val title: String,
        val emptyQueryHint: String,
        val initialSelectionMode: AddressSelectionMode,
        val initialAddress: String
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the read order in createFromParcel. Reordering either
         * side would put values into the wrong fields or fail on the enum lookup.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(emptyQueryHint)
            dest.writeString(initialSelectionMode.name)
            dest.writeString(initialAddress)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Parameters> = object : Parcelable.Creator<Parameters> {

                // Each readString()!! throws if a null string was written. valueOf throws
                // IllegalArgumentException if the stored name is not an AddressSelectionMode
                // constant.
                override fun createFromParcel(source: Parcel): Parameters =
                    Parameters(
                        source.readString()!!,
                        source.readString()!!,
                        AddressSelectionMode.valueOf(source.readString()!!),
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<Parameters?> = arrayOfNulls(size)
            }
        }
    }

    private val binding by viewBinding(SelectAddressFragmentBinding::inflate)
    /**
     * Resolved on first access, so it fails with an error only when read, not when the fragment is
     * created without arguments.
     */
    val parameters: Parameters by lazy {
        requireArguments().getParcelable<Parameters>(ARG_PARAMETERS)
            ?: error("arg 'parameters' should not be null")
    }

    override val presenter: SelectAddressPresenter by moxyPresenter { presenterProvider.get() }
    /**
     * Looked up lazily from the child fragment manager, so it must not be touched before the
     * layout holding R.id.map_fragment is inflated. A missing or differently typed fragment makes
     * the cast throw.
     */
    private val mapFragment: BaseMapWrapperFragment by lazy {
        childFragmentManager.findFragmentById(R.id.map_fragment) as BaseMapWrapperFragment
    }

    /**
     * keyboardVisible is the last known keyboard state. keyboardTransition is true while a show or
     * hide this fragment started has not yet been seen in the layout.
     */
    private var keyboardVisible = false
    private var keyboardTransition = false
    /**
     * Coordinates of the last ACTION_DOWN on the suggestions list, used to measure how far a drag
     * has moved.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set only while displaySearchString writes into the field, so the text watcher can skip
     * changes that did not come from the user.
     */
    private var programmaticTextChange = false
    /**
     * Window soft-input mode captured in onStart and put back in onStop.
     */
    private var savedSoftInputMode: Int? = null
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onKeyboardLayoutChanged() }
    private val mapLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onMapLayoutChanged() }

    private val suggestionsAdapter = SuggestionsAdapter { suggestion -> presenter.onSuggestionSelected(suggestion) }

    /**
     * Camera target remembered when moveCamera is called before the map is ready.
     * onMapLayoutChanged then uses it to re-center.
     */
    private var lastPosition: LatLng? = null

    /**
     * Lets the bottom panel know whether to leave a drag to the list. It returns true only when
     * the touch is inside the suggestions list and the list can still scroll up.
     */
    private fun canChildScrollUp(ev: MotionEvent): Boolean {
        return if (ev.isEventInsideView(binding.suggestionsRecyclerView)) {
            binding.suggestionsRecyclerView.canScrollVertically(-1)
        } else {
            false
        }
    }

    /**
     * Guesses the keyboard height as the root view height minus the bottom of the visible window
     * frame. For example, a root height of 2000 and a frame bottom of 1200 give 800, which exceeds
     * 300 (15%), so the keyboard counts as visible.
     */
    private fun onKeyboardLayoutChanged() {
        if (view == null) return
        val r = Rect()
        binding.contentLayout.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.contentLayout.rootView.height
        val keypadHeight: Double = (screenHeight - r.bottom).toDouble()
        // the keyboard counts as visible when it covers more than 15% of the screen
        val visible = keypadHeight > screenHeight * 0.15
        // While a self-started transition is pending, layout passes are ignored until the measured
        // state matches the expected one. A keyboard opened by the user outside such a transition
        // expands the panel.
        if (keyboardTransition) {
            if (visible == keyboardVisible) keyboardTransition = false
        } else {
            keyboardVisible = keypadHeight > screenHeight * 0.15
            if (keyboardVisible) {
                binding.bottomPanel.expand(true)
            }
        }
    }

    private fun onSearchClearClick(view: View) {
        presenter.showMapControls()
    }

    private fun onLocateMeClick(view: View) {
        presenter.onErrorRetry()
    }

    private fun onBackClick(view: View) {
        presenter.submitSelection()
    }

    private fun onConfirmClick(view: View) {
        presenter.submitSelection()
    }

    /**
     * Runs on every global layout, but does real work only when the map controls plus the panel
     * header change height. For example, 120 px plus 80 px gives a padding of 200 px.
     */
    private fun onMapLayoutChanged() {
        if (view == null) return

        // padding is controls height plus panel header height
        val padding = binding.mapControlsContainer.height + binding.panelHeaderContainer.height

        // check if padding actually changed
        if (binding.bottomPanel.minHeight == padding) {
            return
        }

        // The current center is read before the padding changes, because changing the camera
        // padding shifts what the map treats as its center.
        val lastPosition = if (mapFragment.isMapReady()) mapFragment.getCameraCenter() else this.lastPosition

        // The panel's minHeight doubles as the stored padding, which the early return above
        // compares against.
        binding.bottomPanel.minHeight = padding
        updateBottomMargin(padding)

        // The bottom camera padding and the pin offset use the same value, so the pin keeps
        // marking the point the camera reports as its center.
        mapFragment.setCameraPadding(dpToPxRounded(8), padding)

        // this panel moves pin upwards from the true map center
        binding.mapPinContainer.setPaddings(bottom = padding)

        // re-center the camera on the previous position
        lastPosition?.run {
            mapFragment.moveCameraTo(latitude, longitude, false)
        }
    }

    private fun onPanelToggleClick(click: View) {
        presenter.dismissSelection()
    }

    private fun onClearInputClick(click: View) {
        presenter.dismissSelection()
    }

    private fun onCloseClick(click: View) {
        presenter.submitSelection()
    }

    /**
     * Only tells the presenter about the touch. Returning false leaves the event for the map
     * underneath.
     */
    private fun onMapTouch(v: View, event: MotionEvent): Boolean {
        presenter.onMapTouched()
        return false
    }

    /**
     * Hides the keyboard once a drag on the list moves more than 8 dp from where it started.
     * Returning false lets the list still scroll.
     */
    private fun onSuggestionsTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val distance = DistanceCalculator.INSTANCE.distance(touchDownX, touchDownY, event.x, event.y)
                if (distance > dpToPxRounded(8)) {
                    hideKeyboard()
                }
            }
        }
        return false
    }

    override fun expandBottomPanel(animationsEnabled: Boolean) {
        binding.bottomPanel.expand(animationsEnabled)
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.submitSelection()
            return true
        }
        return false
    }

    private fun onSuggestionsToggleClick(view: View) {
        presenter.onClearQueryClicked()
    }

    private fun showSearchKeyboard() {
        binding.searchInput.showKeyboard()
    }

    private fun isProgrammaticTextChange() = programmaticTextChange

    /**
     * Keeps the locate-me button 16 dp above the panel. A 200 px padding gives a bottom margin of
     * 200 px plus 16 dp.
     */
    private fun updateBottomMargin(margin: Int) {
        (binding.locateMeButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            margin + dpToPxRounded(16)
        binding.locateMeButton.requestLayout()
    }

    /**
     * With a callback it reports the grant to the permission flow. Without one, the positive
     * button opens the app's system settings.
     */
    private fun onPermissionDialogPositive(callback: PermissionCallback?, dialog: DialogInterface, which: Int) {
        if (callback != null) {
            callback.onGranted()
        } else {
            requireActivity().openAppSettings()
        }
    }

    /**
     * A null callback makes the negative button do nothing beyond closing the dialog.
     */
    private fun onPermissionDialogNegative(callback: PermissionCallback?, dialog: DialogInterface, which: Int) {
        callback?.onDenied()
    }

    /**
     * Cancelling by back press or an outside tap counts as a denial, the same as the negative
     * button.
     */
    private fun onPermissionDialogCancel(callback: PermissionCallback?, dialogInterface: DialogInterface) {
        callback?.onDenied()
    }

    override fun collapseBottomPanel(animationsEnabled: Boolean) {
        binding.bottomPanel.collapse(animationsEnabled)
    }

    /**
     * The flag is held around setText so the text watcher does not feed this text back to the
     * presenter. The cursor is then moved to the end of the new text.
     */
    override fun displaySearchString(searchString: String) {
        programmaticTextChange = true
        binding.searchInput.setText(searchString, TextView.BufferType.EDITABLE)
        binding.searchInput.setSelection(searchString.length)
        programmaticTextChange = false
    }

    override fun setMyLocationButtonEnabled(enabled: Boolean) {
        binding.locateMeButton.isEnabled = enabled
    }

    /**
     * Asks for fine location through the permission helper and forwards each of its three events
     * to the presenter.
     */
    override fun requestLocationPermissions() {
        Permissions.requestPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            object : PermissionListener {
                override fun onPermissionRequired(callback: PermissionCallback) {
                    presenter.onLocationPermissionRationale(callback)
                }

                override fun onPermissionsReportReceived(report: PermissionsReport) {
                    presenter.onPlaceholderTapped()
                }

                override fun onPermissionsFlowStarted() {
                    presenter.onLocateMeClicked()
                }
            }
        )
    }

    /**
     * The callback is passed through to the button and cancel handlers, where its presence decides
     * what the positive button does.
     */
    override fun showLocationPermissionRationale(
        title: String,
        message: String,
        positiveButton: String,
        negativeButton: String,
        callback: PermissionCallback?
    ) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder(requireContext()).apply {
                setTitle(title)
                setMessage(message)
                setCancelable(true)
                setPositiveButton(positiveButton) { dialog, which ->
                    onPermissionDialogPositive(callback, dialog, which)
                }
                setNegativeButton(negativeButton) { dialog, which ->
                    onPermissionDialogNegative(callback, dialog, which)
                }
                setOnCancelListener { dialogInterface ->
                    onPermissionDialogCancel(callback, dialogInterface)
                }
            }.build()
        ).show()
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        binding.confirmButton.isEnabled = enabled
    }

    /**
     * Marks the keyboard as visible and the state as in transition before it actually appears, so
     * the layout listener does not treat its arrival as a user action. The delayed call is skipped
     * if the view is gone by then.
     */
    override fun showKeyboard() {
        if (keyboardVisible) return

        keyboardVisible = true
        keyboardTransition = true

        // show the keyboard after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) showSearchKeyboard()
        }, 100)
    }

    /**
     * Before the map is ready, the target is also stored in lastPosition so a later layout pass
     * can re-center on it.
     */
    override fun moveCamera(lat: Double, lng: Double, zoom: Float, animate: Boolean) {
        if (!mapFragment.isMapReady()) {
            lastPosition = LatLng(lat, lng)
        }
        mapFragment.animateToLocation(lat, lng, zoom, animate)
    }

    override fun showMapLoadingError(errorText: String) {
        binding.inputErrorTextView.setHtmlText(errorText)
        binding.inputErrorTextView.visibility = View.VISIBLE
    }

    override fun hideMapLoadingError() {
        binding.inputErrorTextView.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun setScreenTitle(title: String) {
        binding.screenTitleView.text = title
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * Does nothing if the keyboard is already believed hidden. Otherwise it sets the transition
     * flag so the layout listener waits for the keyboard to disappear.
     */
    override fun hideKeyboard() {
        if (!keyboardVisible) return

        keyboardVisible = false
        keyboardTransition = true
        binding.searchInput.hideKeyboard()
    }

    override fun hideError() {
        binding.suggestionsErrorView.visibility = View.GONE
    }

    /**
     * Always consumes the back press and leaves it to the presenter to leave the screen.
     */
    override fun onBackPressed(): Boolean {
        presenter.dismissSelection()
        return true
    }

    override fun showError(errorText: String) {
        binding.suggestionsErrorView.setHtmlText(errorText)
        binding.suggestionsErrorView.visibility = View.VISIBLE
    }

    override fun displaySuggestions(suggestions: List<SuggestionItem>) {
        suggestionsAdapter.setItems(suggestions)
    }

    /**
     * The confirm and back buttons always show the same title.
     */
    override fun setConfirmButtonTitle(title: String) {
        binding.confirmButton.text = title
        binding.backButton.text = title
    }

    override fun setTextControlAlpha(alpha: Float) {
        binding.apply {
            searchBackground.alpha = alpha
            suggestionsRecyclerView.alpha = alpha
            searchClearButton.alpha = alpha
            backButton.alpha = alpha
        }
    }

    /**
     * Each state picks a pin drawable. Only LOADING shows the progress indicator.
     */
    override fun setMapPinState(state: MapPinState) {
        binding.apply {
            when (state) {
                MapPinState.LOADING -> {
                    mapPinView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.login_drawable_map_pin_moving
                        )
                    )
                    mapPinProgress.visibility = View.VISIBLE
                }
                MapPinState.MOVING -> {
                    mapPinView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.login_drawable_map_pin
                        )
                    )
                    mapPinProgress.visibility = View.GONE
                }
                MapPinState.IDLE -> {
                    mapPinView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.login_drawable_map_pin_active
                        )
                    )
                    mapPinProgress.visibility = View.GONE
                }
                MapPinState.ERROR -> {
                    mapPinView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.login_drawable_map_pin_active_error
                        )
                    )
                    mapPinProgress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Below an alpha of 0.05 the controls are removed from layout so they stop taking touches. The
     * height change also triggers onMapLayoutChanged.
     */
    override fun setMapControlAlpha(alpha: Float) {
        binding.apply {
            clearInputButton.alpha = alpha
            mapControlsContainer.alpha = alpha
        }
        if (alpha < 0.05f) {
            binding.mapControlsContainer.visibility = View.GONE
        } else {
            binding.mapControlsContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    /**
     * Resuming and pausing are only forwarded to the presenter.
     */
    override fun onResume() {
        super.onResume()
        presenter.onSearchCancelled()
    }

    override fun onPause() {
        super.onPause()
        presenter.onIdleTap()
    }

    /**
     * ADJUST_PAN is set while the screen is started so the keyboard pans the window instead of
     * resizing it. The previous mode is kept so onStop can restore it.
     */
    override fun onStart() {
        super.onStart()
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onStop() {
        super.onStop()
        // Relies on onStart having stored the mode. The !! throws if it has not.
        requireActivity().window.setSoftInputMode(savedSoftInputMode!!)
    }

    /**
     * Removes both listeners before the view goes away. They are registered on contentLayout's
     * observer, and the removal goes through the root view's observer.
     */
    override fun onDestroyView() {
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(mapLayoutListener)
        super.onDestroyView()
    }

    /**
     * Registers both layout listeners first, then the panel, map, list and text-field handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(mapLayoutListener)
        binding.panelToggleButton.setOnClickListener { onPanelToggleClick(it) }
        binding.clearInputButton.setOnClickListener { onClearInputClick(it) }
        binding.backButton.setOnClickListener { onCloseClick(it) }

        // With the middle position turned off, the panel settles only at its ends. COLLAPSED
        // switches the presenter to map selection and EXPANDED switches it to text search, while
        // scroll progress drives the presenter's slide handling.
        binding.bottomPanel.apply {
            middlePositionEnabled = false
            canChildScrollUpCallback = { _, event -> canChildScrollUp(event) }
            onPositionChangeAnimationEndedCallback = { position ->
                when (position) {
                    BottomPanel.Position.COLLAPSED -> presenter.showMapSelection()
                    BottomPanel.Position.EXPANDED -> presenter.switchToTextSearch()
                    else -> {
                    }
                }
            }
            onScrollPercentageChange = { progress ->
                presenter.onMapSlide(progress)
            }
        }

        // Camera movement and the camera's idle position, given as latitude and longitude, are
        // passed to the presenter.
        mapFragment.cameraMovedListener = { presenter.onMapCameraMoving() }
        mapFragment.cameraIdleListener = { presenter.onMapCameraIdle(it.latitude, it.longitude) }
        binding.mapTouchArea.setOnTouchListener(::onMapTouch)

        binding.suggestionsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.suggestionsRecyclerView.adapter = suggestionsAdapter
        binding.suggestionsRecyclerView.setOnTouchListener(::onSuggestionsTouch)

        // Only user edits reach the presenter. Text set through displaySearchString is filtered
        // out by the flag.
        binding.searchInput.addTextChangedListener(TextChangeWatcher {
            if (isProgrammaticTextChange().not()) {
                presenter.onSearchTextChanged(it)
            }
        })
        binding.searchInput.setOnEditorActionListener(::onSearchEditorAction)
        binding.suggestionsToggleButton.setOnClickListener(::onSuggestionsToggleClick)
        binding.searchClearButton.setOnClickListener(::onSearchClearClick)
        binding.locateMeButton.setOnClickListener(::onLocateMeClick)
        binding.backButton.setOnClickListener(::onBackClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)
    }

    /**
     * createInstance wraps the four values in Parameters under ARG_PARAMETERS, where the
     * parameters property expects them.
     */
    companion object Refs {

        private const val ARG_PARAMETERS = "parameters"

        fun createInstance(
            title: String,
            emptyQueryHint: String,
            initialSelectionMode: AddressSelectionMode,
            initialAddress: String
        ): SelectAddressFragment {
            val fragment = SelectAddressFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(
                    ARG_PARAMETERS,
                    Parameters(title, emptyQueryHint, initialSelectionMode, initialAddress)
                )
            }
            return fragment
        }
    }
}
