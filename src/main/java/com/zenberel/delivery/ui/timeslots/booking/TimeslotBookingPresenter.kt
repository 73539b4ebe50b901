/*
 * Runs a booking screen for one time slot. When a view attaches and places aren't loaded yet, it
 * loads the start and finish places together, picks default choices, and lets the user open,
 * filter and pick from either list. Confirming reschedules the booking through TimeSlotManager,
 * then caches an after-contract onboarding before the success message is shown.
 * navigateToNextScreen then uses that cached onboarding. The lateinit place lists and the two
 * selected places are shared state filled by applyPlacesResult, so the list methods need a
 * successful load first. When isNeedOnlyStartedGeoKeypoint is set, only a start place is required
 * and the finish place stays hidden.
 */
package com.zenberel.delivery.ui.timeslots.booking

import com.github.terrakok.cicerone.Router
import app.abtesting.AbTestingProvider2
import app.context.AppSchedulers
import app.res.StringResourceIds
import com.zenberel.delivery.model.onboarding.OnboardingProvider2
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesLoadResult
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceItem
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotBookedEvent
import ru.mibetec.model.analytics.events.TimeSlotKeyPointSelected

class TimeslotBookingPresenter(
    private val booking: TimeSlotBooking,
    private val timeslots: TimeSlotManager,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val abTestingProvider: AbTestingProvider2,
    private val onboardingProvider: OnboardingProvider2,
    private val strings: Strings,
    private val screenFactory: TimeslotBookingRouter,
    private val router: Router
) : BaseMoxyPresenter<TimeslotBookingView>() {

    /**
     * Becomes true only after both lists load successfully. onViewAttached checks it, so
     * reattaching a view doesn't reload places, while a failed load is tried again on the next
     * attach.
     */
    private var placesLoaded = false
    /**
     * Assigned only in the success branch of applyPlacesResult. filterPlaces and showPlacesList
     * read it, and reading a lateinit before assignment throws.
     */
    private lateinit var startPlaces: List<Place>
    /**
     * Survives reloads: applyPlacesResult keeps the current choice unless the list has one place
     * or the booking names a start key point.
     */
    private var selectedStartPlace: Place? = null
    private lateinit var finishPlaces: List<Place>
    private var selectedFinishPlace: Place? = null
    private var onboarding: Onboarding? = null

    /**
     * Built once from booking.id; it keys the onboarding lookup in preloadOnboardingCache.
     */
    private val afterContractLocation: OnboardingDisplayLocation.AfterContract =
        OnboardingDisplayLocation.AfterContract(booking.id)

    /**
     * Loads the onboarding to show after the contract and keeps it for [navigateToNextScreen].
     * A missing onboarding or an error completes without one.
     */
    private fun preloadOnboardingCache(): Completable =
        onboardingProvider.fetchNonViewedOnboarding(
            afterContractLocation, false
        )
            .map { Optional(it) }
            .switchIfEmpty(Maybe.just(Optional<Onboarding>(null)))
            .toSingle()
            .doOnSuccess { onboarding = it.value }
            .onErrorResumeNext(Single.just(Optional<Onboarding>(null)))
            .ignoreElement()

    private fun applyPlacesResult(
        startPlaceResult: PlacesLoadResult,
        finishPlaceResult: PlacesLoadResult,
    ) {
        // Branches are tried in order: both successes first, then a start error wins over a finish
        // error. For example, a start Error with a finish Success goes to handleFailure with the
        // start error.
        when {
            startPlaceResult is PlacesLoadResult.Success && finishPlaceResult is PlacesLoadResult.Success -> {
                startPlaces = startPlaceResult.places
                finishPlaces = finishPlaceResult.places
                placesLoaded = true

                // A one-place list is auto-selected even if the booking names another key point.
                // With several places and startKeyPointId set, the matching place is picked, or
                // null if none matches, which clears an earlier choice.
                selectedStartPlace = when {
                    startPlaces.size == 1 -> startPlaces[0]
                    booking.startKeyPointId != null -> {
                        startPlaces.firstOrNull { it.id == booking.startKeyPointId.value }
                    }
                    else -> {
                        selectedStartPlace
                    }
                }

                // The finish side has no preset from the booking, so only a one-place list is
                // auto-selected.
                selectedFinishPlace = when {
                    finishPlaces.size == 1 -> finishPlaces[0]
                    else -> {
                        selectedFinishPlace
                    }
                }
                // Only non-null selections are pushed, so the view keeps whatever it showed for an
                // unselected side.
                selectedStartPlace?.let {
                    viewState.displayStartPlace(it)
                }
                selectedFinishPlace?.let {
                    viewState.displayFinishPlace(it)
                }

                // Both loads can succeed yet return an empty list, and this shows the same error
                // as a failed load. It applies even when only the start place is needed.
                if (startPlaces.isEmpty() || finishPlaces.isEmpty()) {
                    viewState.displayPlacesLoadingError()
                } else {
                    viewState.displayPlacesSelectionInterface()
                }
            }
            startPlaceResult is PlacesLoadResult.Error -> handleFailure(startPlaceResult.error)
            finishPlaceResult is PlacesLoadResult.Error -> handleFailure(finishPlaceResult.error)
            else -> error("params $startPlaceResult and $finishPlaceResult can't be handled")
        }
    }

    private fun handleFailure(e: Throwable) {
        Log.logErrorTagged("TimeslotBookingPresenter", "failure", e)
        viewState.displayPlacesLoadingError()
    }

    /**
     * Closes the selection list; for start-only bookings it hides the finish place again on every
     * call.
     */
    private fun updatePlaceState() {
        viewState.hidePlaceSelection()
        if (booking.isNeedOnlyStartedGeoKeypoint) {
            viewState.hideFinishPlace()
        }
    }

    /**
     * Combines both requests with zip and handles the pair on the main scheduler. An error thrown
     * by either Single goes straight to handleFailure, while PlacesLoadResult.Error values are
     * sorted out in applyPlacesResult. The subscription is disposed when the view detaches.
     */
    private fun loadPossiblePlaces() {
        (
            Single.zip(
                timeslots.loadTimeSlots(
                    booking.id.value,
                    PlaceType.START
                ),
                timeslots.loadTimeSlots(
                    booking.id.value,
                    PlaceType.FINISH
                )
            ) { startResult, finishResult -> startResult to finishResult }
                .observeOn(AppSchedulers.mainScheduler)
                .doOnSubscribe { viewState.displayPlacesLoading() }
                .subscribe(
                    { (startPlaceResult, finishPlaceResult) ->
                        applyPlacesResult(
                            startPlaceResult,
                            finishPlaceResult
                        )
                    },
                    { e ->
                        handleFailure(e)
                    }
                )
        ).disposeOnDetach()
    }

    /**
     * The start place is always required; the finish place is required only when the booking isn't
     * start-only. A missing choice shows a booking error without calling the backend.
     */
    fun validateSelection() {
        when {
            selectedStartPlace == null -> {
                viewState.displayBookingError(strings.getString(StringResourceIds.startPlaceNotSelectedError))
            }
            !booking.isNeedOnlyStartedGeoKeypoint && selectedFinishPlace == null -> {
                viewState.displayBookingError(strings.getString(StringResourceIds.finishPlaceNotSelectedError))
            }
            else -> {
                bookTimeslot()
            }
        }
    }

    /**
     * Onboarding preloading runs after the reschedule and never fails, so the onboarding is cached
     * before success is shown. Requires a non-null selectedStartPlace, which validateSelection
     * ensures; the finish place may be null.
     */
    @Suppress("LongMethod")
    fun bookTimeslot() {
        (
            timeslots
                .rescheduleBooking(
                    booking.id.value,
                    selectedStartPlace!!,
                    selectedFinishPlace
                )
                .andThen(preloadOnboardingCache())
                .observeOn(AppSchedulers.mainScheduler)
                .doOnSubscribe { viewState.displayBookingLoading() }
                .doOnComplete { viewState.hideBookingLoading() }
                .subscribe(
                    {
                        // Tracks the booked date and the booking mode name in lower case.
                        Analytics.trackEvent(
                            TimeSlotBookedEvent(
                                booking.startDateTime.toLocalDate(),
                                booking.mode.name.toLowerCaseUS()
                            )
                        )
                        val date = dateTimeFormatter.formatDateTime(
                            DateTimeFormat.DATE_SMART,
                            booking.startDateTime
                        )
                        val startTime = dateTimeFormatter.formatDateTime(
                            DateTimeFormat.TIME,
                            booking.startDateTime
                        )
                        val finishTime = dateTimeFormatter.formatDateTime(
                            DateTimeFormat.TIME,
                            booking.finishDateTime
                        )

                        // The key point line is added only for start-only bookings, giving the
                        // success message, a newline, then the key point message.
                        val keyPointName: String? =
                            if (booking.isNeedOnlyStartedGeoKeypoint)
                                selectedStartPlace?.name
                            else
                                null
                        val sb = StringBuilder(strings.formatString(StringResourceIds.bookingSuccessMessage, date, startTime, finishTime))
                        if (keyPointName != null) {
                            sb.append("\n").append(strings.formatString(StringResourceIds.bookingKeyPointMessage, keyPointName))
                        }
                        viewState.displayBookingSuccess(
                            strings.getString(StringResourceIds.bookingSuccessTitle),
                            sb.toString()
                        )
                    },
                    { e ->
                        val errors = (e as BookingException).errors
                        // Each error name is lower-cased and translated, and names without a
                        // translation are dropped. The rest are joined with ", ", so two
                        // translated errors A and B give "A, B". A blank result, from no errors or
                        // no translations, falls back to the generic failure text.
                        errors.mapNotNull { strings.translate(it.name.toLowerCaseUS()) }
                            .toList()
                            .joinToString()
                            .takeIf { it.isNotBlank() }
                            .also {
                                viewState.displayBookingError(
                                    it ?: strings.getString(StringResourceIds.bookingFailedError)
                                )
                            }
                    }
                )
        ).disposeOnDetach()
    }

    fun navigateToNextScreen() {
        // The date screen replaces this one first, so the onboarding opened by navigateTo sits on
        // top of it, and leaving the onboarding returns to the date screen rather than to booking.
        router.replaceScreen(
            screenFactory.createDateCommand(booking.startDateTime.toLocalDate())
        )
        onboarding?.let { onboarding ->
            router.navigateTo(screenFactory.createOnboardingCommand(onboarding))
        }
    }

    /**
     * Re-sends the stored selections, including nulls, and closes the selection list.
     */
    fun restoreSelectedPlaces() {
        updatePlaceState()
        viewState.displayStartPlace(selectedStartPlace)
        viewState.displayFinishPlace(selectedFinishPlace)
    }

    fun selectPlace(place: Place, placeType: PlaceType) {
        Analytics.trackEvent(
            TimeSlotKeyPointSelected.INSTANCE
        )
        when (placeType) {
            PlaceType.START -> {
                selectedStartPlace = place
                viewState.displayStartPlace(selectedStartPlace)
            }
            PlaceType.FINISH -> {
                selectedFinishPlace = place
                viewState.displayFinishPlace(selectedFinishPlace)
            }
        }
        // Closes the list once the choice is stored and displayed.
        updatePlaceState()
    }

    fun filterPlaces(filter: String, placeType: PlaceType) {
        val places = when (placeType) {
            PlaceType.START -> startPlaces
            PlaceType.FINISH -> finishPlaces
        }
        viewState.displayAvailablePlaces(
            places.filter {
                // Case-insensitive substring match, so an empty filter returns every place.
                it.name.contains(
                    filter,
                    ignoreCase = true
                )
            }.map { PlaceItem(it) }
        )
    }

    fun showPlacesList(placeType: PlaceType) {
        // A list with a single entry offers nothing to choose, so the selection list is closed
        // instead of opened.
        if (placeType == PlaceType.START && startPlaces.size == 1) {
            updatePlaceState()
        } else if (placeType == PlaceType.FINISH && finishPlaces.size == 1) {
            updatePlaceState()
        } else {
            viewState.displayPlaceSelection(placeType)
            when (placeType) {
                PlaceType.START -> {
                    // Only the displayed place is cleared while the list is open; the selected
                    // field keeps its value.
                    viewState.displayStartPlace(null)
                    viewState.displayAvailablePlaces(
                        startPlaces.map {
                            PlaceItem(
                                it
                            )
                        }
                    )
                }
                PlaceType.FINISH -> {
                    viewState.displayFinishPlace(null)
                    viewState.displayAvailablePlaces(
                        finishPlaces.map {
                            PlaceItem(
                                it
                            )
                        }
                    )
                }
            }
        }
    }

    fun retryLoadPlaces() {
        loadPossiblePlaces()
    }

    fun goBack() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The title is set only on the first attach of a view.
        viewState.setScreenTitle(strings.getString(StringResourceIds.timeslotBookingScreenTitle))
    }

    /**
     * Runs on every attach and rebuilds the date and time texts, e.g. the week day and the smart
     * date joined by ", ".
     */
    override fun onViewAttached(view: TimeslotBookingView) {
        super.onViewAttached(view)
        view.run {
            setPlacesSelectionTitle(
                if (booking.isNeedOnlyStartedGeoKeypoint)
                    strings.getString(StringResourceIds.startPlaceSelectionTitle)
                else
                    strings.getString(StringResourceIds.placesSelectionTitle)
            )
            displayTimeslotDate(
                dateTimeFormatter.formatDateTime(
                    DateTimeFormat.WEEK_DAY,
                    booking.startDateTime
                ) + ", " + dateTimeFormatter.formatDateTime(
                    DateTimeFormat.DATE_SMART,
                    booking.startDateTime
                )
            )
            val startTime = dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, booking.startDateTime)
            val finishTime = dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, booking.finishDateTime)
            displayTimeslotTime(
                strings.formatString(StringResourceIds.timeslotTimeFormat, startTime, finishTime)
            )
            if (booking.isNeedOnlyStartedGeoKeypoint) {
                hideFinishPlace()
            }
            // Loading repeats on attach only until one load succeeds.
            if (!placesLoaded) {
                loadPossiblePlaces()
            }
        }
    }
}
