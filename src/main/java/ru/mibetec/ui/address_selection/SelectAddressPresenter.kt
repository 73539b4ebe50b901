/*
 * Drives an address picker where the user either types a query to get debounced suggestions or
 * drags a map pin whose resting position is reverse-geocoded into text. User and map callbacks
 * update shared fields: the current address and its coordinates, the selection mode, the bottom
 * panel offset and a count of geocoding requests in flight. Each change is pushed to the view
 * through viewState. Forward geocoding moves the camera to a typed address, and reverse geocoding
 * fills the search field after a user-started camera move settles. updateControls derives the
 * enabled state of the confirm and my-location buttons from the pending count, pin state and panel
 * offset, and the coordinator receives the final pick or the cancellation.
 */
package ru.mibetec.ui.address_selection

import com.talledor.base.permissions.PermissionCallback
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.presenter.views.LocationListener as AddressSelectionCoordinator
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geocoder.Geocoder2
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.model.suggestions.SuggestionsProvider
import app.context.AppSchedulers
import suggestion.Suggestion
import suggestion.SuggestionItem

class SelectAddressPresenter(
    private val strings: Strings,
    private val suggestionsProvider: SuggestionsProvider,
    private val geocoderProvider: Geocoder2,
    private val regionProvider: RegionProvider2,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val title: String,
    private val emptyQueryHint: String,
    initialSelectionMode: AddressSelectionMode,
    initialAddress: String,
    private val coordinator: AddressSelectionCoordinator,
    private val appConfigProvider: AppConfigRepository,
) : BaseMoxyPresenter<AddressSelectionView>() {

    /**
     * The text that submitSelection reports. It is replaced by typing, by picking a suggestion and
     * by reverse-geocoding results.
     */
    private var currentAddress = initialAddress
    private var selectionMode: AddressSelectionMode = initialSelectionMode
    /**
     * Coordinates paired with currentAddress. They are cleared whenever the text is edited so old
     * coordinates are never submitted with new text, and null is passed on when unknown.
     */
    private var location: GeoLocation? = null
    /**
     * True once reverse geocoding produced currentAddress, which keeps onMapSlide from
     * forward-geocoding that same text back onto the map.
     */
    private var addressResolved = false
    /**
     * The last list from the provider. SuggestionItem.index points into it.
     */
    private var suggestions = listOf<Suggestion>()
    /**
     * Panel position clamped to 0..1, where 0 shows the map controls fully and 1 shows the text
     * controls fully.
     */
    private var sheetOffset = 0f
    /**
     * Holds either the pending debounce timer or the running suggestions request, so one
     * cancelSearch stops whichever is active.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Set by a map touch or by locate-me so the next camera-idle event reverse-geocodes. Every
     * geocode result or error clears it, so camera moves made by this class do not trigger a
     * lookup.
     */
    private var reverseGeocoding = false
    private var mapIdle = true
    private var pinState = MapPinState.IDLE
    /**
     * Number of geocode requests subscribed but not yet finished. The buttons stay disabled while
     * it is above zero.
     */
    private var pendingCount = 0
    /**
     * Last values sent to the view, kept so repeated updates with the same value are not
     * forwarded.
     */
    private var loadingShown = false
    private var confirmEnabled = false
    /**
     * Holds geocoding subscriptions only. It is cleared when the camera moves during a reverse
     * lookup and disposed on destroy.
     */
    private val disposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setScreenTitle(title)
        viewState.setConfirmButtonTitle(strings.getString(AddressSelectionStrings.confirmButtonTitle))

        // Starts at the last device fix at zoom 16, otherwise at the default region at zoom 14,
        // without animation.
        val lastLocation = locationTrackingProvider.lastLocation
        if (lastLocation != null) {
            viewState.moveCamera(lastLocation.latitude, lastLocation.longitude, 16f, false)
        } else {
            viewState.moveCamera(
                regionProvider.defaultRegion.lat,
                regionProvider.defaultRegion.lon,
                14f,
                false
            )
        }

        viewState.setMapPinState(MapPinState.IDLE)
        viewState.displaySearchString(currentAddress)

        // In MAP mode, an initial address long enough to search is geocoded to place the map;
        // otherwise the starting camera point is reverse-geocoded to fill the field.
        when (selectionMode) {
            AddressSelectionMode.MAP -> {
                viewState.collapseBottomPanel(false)
                viewState.setMapControlAlpha(1f)
                viewState.setTextControlAlpha(0f)
                if (isQueryLongEnough(currentAddress)) {
                    setMapToAddress(currentAddress)
                } else {
                    setAddressForCoordinates(
                        lastLocation?.latitude ?: regionProvider.defaultRegion.lat,
                        lastLocation?.longitude ?: regionProvider.defaultRegion.lon
                    )
                }
            }
            AddressSelectionMode.TEXT_SEARCH -> {
                viewState.expandBottomPanel(false)
                viewState.setMapControlAlpha(0f)
                viewState.setTextControlAlpha(1f)
                // In text mode a long enough address is searched at once without the debounce, and
                // the map is positioned in the background.
                if (isQueryTooShort(currentAddress)) {
                    showEmptyState()
                } else {
                    startSearch()
                    setMapToAddress(currentAddress)
                }
            }
            else -> {}
        }
    }

    fun onSearchTextChanged(searchString: String) {
        currentAddress = searchString
        // Edited text invalidates the previous coordinates and the resolved flag.
        location = null
        addressResolved = false
        if (isQueryTooShort(searchString)) {
            showEmptyState()
        } else {
            scheduleSearch()
        }
    }

    fun onClearQueryClicked() {
        viewState.displaySearchString("")
        // Reuses the text-change path so the pending search is cancelled and the hint is shown.
        onSearchTextChanged("")
        if (selectionMode == AddressSelectionMode.MAP) {
            viewState.expandBottomPanel(true)
        }
    }

    fun onIdleTap() {
    }

    fun onPlaceholderTapped() {
    }

    fun onSuggestionSelected(item: SuggestionItem) {
        // Relies on item.index matching the list that was displayed.
        val suggestion = suggestions[item.index]
        currentAddress = suggestion.address
        addressResolved = false
        viewState.displaySearchString(currentAddress)
        // onSearchTextChanged nulls location, so the suggestion's coordinates must be assigned
        // after it; reversing the order would lose them.
        onSearchTextChanged(currentAddress)
        location = suggestion.location
    }

    fun submitSelection() {
        // Short text is ignored. location may still be null if no geocode has finished.
        if (isQueryLongEnough(currentAddress)) {
            coordinator.onLocationSelected(currentAddress, location)
        }
    }

    fun dismissSelection() {
        coordinator.onLocationCancelled()
    }

    fun showMapSelection() {
        if (selectionMode == AddressSelectionMode.TEXT_SEARCH) {
            selectionMode = AddressSelectionMode.MAP
            viewState.displaySuggestions(emptyList())
            viewState.hideError()
            viewState.hideLoading()
        }
    }

    fun switchToTextSearch() {
        if (selectionMode == AddressSelectionMode.MAP) {
            selectionMode = AddressSelectionMode.TEXT_SEARCH
            // Prevents a camera settling while the user types from overwriting the query.
            reverseGeocoding = false
            viewState.showKeyboard()

            if (isQueryTooShort(currentAddress)) {
                showEmptyState()
            } else {
                // startSearch overwrites searchDisposable without disposing it, so the old search
                // is cancelled first.
                cancelSearch()
                startSearch()
            }
        }
    }

    fun onLocateMeClicked() {
        val loc = locationTrackingProvider.lastLocation
        if (loc != null) {
            // The flag is set before the animated move so the resulting idle callback
            // reverse-geocodes the device position.
            reverseGeocoding = true
            viewState.moveCamera(loc.latitude, loc.longitude, 17f, true)
        }
    }

    fun onMapSlide(fraction: Float) {
        // For example, 0.3 gives the map controls alpha 0.7 and the text controls alpha 0.3.
        val offset = fraction.coerceIn(0f, 1f)
        sheetOffset = offset

        viewState.setMapControlAlpha(1f - offset)
        viewState.setTextControlAlpha(offset)

        if (offset < 0.99f) {
            viewState.hideKeyboard()
        }

        // Example: offset 0.5, no requests pending, unresolved text of sufficient length: the map
        // is moved to the typed address.
        if (offset < 0.9f && pendingCount == 0 && !addressResolved && isQueryLongEnough(currentAddress)) {
            setMapToAddress(currentAddress)
        }
    }

    fun onMapCameraIdle(latitude: Double, longitude: Double) {
        mapIdle = true
        // Only user-started moves in MAP mode are looked up; other moves just return the pin to
        // rest.
        if (reverseGeocoding) {
            if (selectionMode == AddressSelectionMode.MAP) {
                setAddressForCoordinates(latitude, longitude)
            }
        } else {
            setPinState(MapPinState.IDLE)
        }
        updateControls()
    }

    fun onMapCameraMoving() {
        mapIdle = false
        setPinState(MapPinState.MOVING)
        // A new drag supersedes the lookup. clear disposes every geocoding subscription, forward
        // ones too, and the count is reset to 0 because their callbacks will no longer decrement
        // it.
        if (reverseGeocoding && pendingCount > 0) {
            disposables.clear()
            setPendingCount(0)
        }
        updateControls()
    }

    fun onMapTouched() {
        reverseGeocoding = true
    }

    fun onErrorRetry() {
        viewState.requestLocationPermissions()
    }

    fun onLocationPermissionRationale(callback: PermissionCallback) {
        viewState.showLocationPermissionRationale(
            strings.getString(AddressSelectionStrings.locationPermissionTitle),
            strings.getString(AddressSelectionStrings.locationPermissionMessage),
            strings.getString(AddressSelectionStrings.locationPermissionAllow),
            strings.getString(AddressSelectionStrings.locationPermissionDeny),
            callback
        )
    }

    fun showMapControls() {
        viewState.collapseBottomPanel(true)
    }

    fun onSearchCancelled() {
        viewState.showKeyboard()
    }

    /**
     * Stops both the suggestions search and the geocoding subscriptions.
     */
    override fun onDestroyed() {
        cancelSearch()
        disposables.dispose()
    }

    private fun isQueryLongEnough(query: String) = !isQueryTooShort(query)

    /**
     * The minimum length is read from the server config on every call.
     */
    private fun isQueryTooShort(searchString: String) =
        searchString.length < appConfigProvider.serverAppConfigStore.geoCodingQueryLength

    private fun scheduleSearch() {
        cancelSearch()
        // Each call disposes the previous timer, so typing three characters 100 ms apart yields
        // one request, 300 ms after the last.
        searchDisposable = Completable.timer(300L, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { startSearch() }
    }

    private fun cancelSearch() {
        searchDisposable?.dispose()
        searchDisposable = null
    }

    private fun startSearch() {
        // On subscribe the old list is cleared and loading is shown. doFinally hides loading after
        // success, error or disposal.
        searchDisposable = suggestionsProvider
            .getSuggestions(currentAddress)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe {
                viewState.displaySuggestions(emptyList())
                viewState.showLoading()
                viewState.hideError()
            }
            .doFinally { viewState.hideLoading() }
            .subscribe({ list ->
                suggestions = list
                // An empty result shows the same error as a failure.
                if (list.isEmpty()) {
                    viewState.showError(strings.getString(AddressSelectionStrings.suggestionsError))
                } else {
                    // The title falls back to the address when name is null.
                    viewState.displaySuggestions(
                        list.mapIndexed { index, s ->
                            SuggestionItem(
                                index = index,
                                title = s.name ?: s.address,
                                subtitle = s.description
                            )
                        }
                    )
                }
            }, {
                viewState.showError(strings.getString(AddressSelectionStrings.suggestionsError))
            })
    }

    private fun showEmptyState() {
        cancelSearch()
        viewState.displaySuggestions(emptyList())
        viewState.hideLoading()
        // The hint is shown through the error slot.
        viewState.showError(emptyQueryHint)
    }

    private fun setMapToAddress(searchAddress: String) {
        // Runs on the worker scheduler and increments the pending count on subscribe; the
        // transformer receives the callback that sets the pin to LOADING.
        val single = geocoderProvider
            .geocode(searchAddress)
            .subscribeOn(AppSchedulers.workerScheduler)
            .doOnSubscribe { setPendingCount(pendingCount + 1) }
            .observeOn(AppSchedulers.mainScheduler)
            .compose(DelayedProgressSingleTransformer(
                { setPinState(MapPinState.LOADING) },
                { }
            ))
        disposables.add(
            single.subscribe({ geocoded ->
                if (searchAddress == currentAddress) {
                    location = GeoLocation(geocoded.latitude, geocoded.longitude)
                }
                viewState.moveCamera(geocoded.latitude, geocoded.longitude, 17f, true)
                viewState.hideMapLoadingError()
                if (mapIdle) setPinState(MapPinState.IDLE)
                // Cleared so the idle event after this animated move does not reverse-geocode.
                reverseGeocoding = false
                setPendingCount(pendingCount - 1)
            }, { error -> handleMapOperationError(error) })
        )
    }

    private fun setAddressForCoordinates(latitude: Double, longitude: Double) {
        val single = geocoderProvider
            .reverseGeocode(latitude, longitude)
            .subscribeOn(AppSchedulers.workerScheduler)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { setPendingCount(pendingCount + 1) }
            .compose(DelayedProgressSingleTransformer(
                { setPinState(MapPinState.LOADING) },
                { }
            ))
        disposables.add(
            single.subscribe({ geocoded ->
                addressResolved = true
                currentAddress = geocoded.address
                // Stores the requested coordinates rather than any the geocoder might return.
                location = GeoLocation(latitude, longitude)
                viewState.displaySearchString(geocoded.address)
                viewState.hideMapLoadingError()
                if (mapIdle) setPinState(MapPinState.IDLE)
                reverseGeocoding = false
                setPendingCount(pendingCount - 1)
            }, { error -> handleMapOperationError(error) })
        )
    }

    private fun handleMapOperationError(error: Throwable) {
        if (selectionMode == AddressSelectionMode.MAP) {
            // NO_LOCATION_MATCHES_ADDRESS selects the address-not-found text, and any other code
            // selects the generic map error. The message is shown only in MAP mode, while the pin
            // error and the count decrement always happen.
            val messageId = if ((error as ApiException).error.codes.any { it == ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS }) {
                AddressSelectionStrings.addressNotFoundError
            } else {
                AddressSelectionStrings.mapLoadingError
            }
            viewState.showMapLoadingError(strings.getString(messageId))
        }
        setPinState(MapPinState.ERROR)
        reverseGeocoding = false
        setPendingCount(pendingCount - 1)
    }

    /**
     * Every count change re-evaluates the buttons.
     */
    private fun setPendingCount(count: Int) {
        pendingCount = count
        updateControls()
    }

    private fun setPinState(state: MapPinState) {
        if (pinState != state) {
            pinState = state
            viewState.setMapPinState(state)
        }
    }

    // Controls are enabled only while nothing is being geocoded, the pin is at rest
    // and the bottom panel is (almost) fully collapsed or expanded.
    private fun updateControls() {
        // Example: offset 0.5 disables them whatever else holds; offset 0.03 with nothing pending
        // and a resting pin enables them.
        val shouldShow = pendingCount == 0 &&
                pinState != MapPinState.MOVING &&
                !(sheetOffset > 0.05f && sheetOffset < 0.95f)
        if (shouldShow) {
            setLoadingVisible(true)
            setConfirmEnabled(true)
        } else {
            setLoadingVisible(false)
            setConfirmEnabled(false)
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (loadingShown != visible) {
            loadingShown = visible
            // This flag drives the my-location button's enabled state.
            viewState.setMyLocationButtonEnabled(visible)
        }
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        if (confirmEnabled != enabled) {
            confirmEnabled = enabled
            viewState.setConfirmButtonEnabled(enabled)
        }
    }
}
