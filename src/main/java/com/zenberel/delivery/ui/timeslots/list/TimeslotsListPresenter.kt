/*
 * Builds the timeslot list screen for one date from cached list state, geo key points and the
 * filter held by the TimeSlotManager, then pushes it to the view. Whenever the list state, geo key
 * points or the manager's observed stream emits, applyFilter runs. It rebuilds every row in
 * publishTimeslots: contract rows come first, followed by one bookable row per slot and key point
 * pair. User actions either change the filter through the manager or navigate through the router.
 * Subscriptions are made on each attach and disposed on detach, so updates reach the view only
 * while it is attached.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.github.terrakok.cicerone.Router
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import app.timeslot.format.format
import app.timeslots.ui.TimeslotGroup
import app.timeslots.ui.TimeslotGroup.SlotLabel
import app.timeslots2.TimeslotDetailsItem
import app.timeslots2.TimeslotDetailsItem.Status.Detailed
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.list.TimeSlotListState
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeFlowableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotsDateTimetableOpenedEvent
import ru.mibetec.model.analytics.events.TimeSlotsFilterStartIntervalAppliedEvent
import ru.mibetec.model.analytics.events.TimeSlotsFilterStartPointAppliedEvent
import ru.mibetec.model.analytics.events.TimeslotEvents
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider
import ru.mibetec.model.geokeypoint.local.GeoKeyPoint
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.vehicle.local.VehicleType
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.contracts.ContractSummary
import timeslots.ShortTimeSlot
import kotlin.properties.Delegates

/**
 * The date fixes which day is requested, observed, tracked and titled. knownVehicleTypes is used
 * only to map each slot's vehicle type id to a transport type.
 */
class TimeslotsListPresenter(
    private val date: LocalDate,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val formatter: DateFormatter,
    private val provider: TimeSlotManager,
    private val strings: Strings,
    private val knownVehicleTypes: List<@JvmSuppressWildcards VehicleType>,
    private val countryProviderContract: CountryStore,
    private val regionProviderContract: RegionProvider2,
    private val timeSlotListProvider: TimeSlotListProvider,
    private val screenFactoryContract: TimeslotsListScreens,
    private val router: Router,

    private val geoKeyPointProvider: GeoKeyPointProvider
) : BaseMoxyPresenter<TimeslotsListView>() {

    /**
     * Read once at construction. removeFilterValue restores the interval and area to these values
     * rather than clearing them, so later changes to currentSlotInfo are not seen.
     */
    private val initialFilter = provider.currentSlotInfo

    /**
     * The initial value is read from the cache without running the callback. Every later
     * assignment, even of an equal state, republishes the list with the PRESAVED reason. Both the
     * old and new values are ignored, because applyFilter reads the property itself.
     */
    private var state by Delegates.observable(
        timeSlotListProvider.getState(date)
    ) { _, oldValue, newValue ->
        applyFilter(TimeslotEvents.FilterApplyReason.PRESAVED)
    }

    /**
     * This is the only writer of state after construction. It is fed by the list subscription in
     * onViewAttached.
     */
    private fun updateState(state: TimeSlotListState) {
        this.state = state
    }

    /**
     * Reads the current state, a fresh geo key point list and the manager's selected filter on
     * each call. Any trigger therefore publishes the latest combination of all three.
     */
    private fun applyFilter(
        reason: TimeslotEvents.FilterApplyReason
    ) {
        publishTimeslots(
            state = state,

            geoKeyPoints = geoKeyPointProvider.getGeoKeyPoints(),
            filter = provider.selectedSlot,
            reason = reason
        )
    }

    private fun publishTimeslots(
        state: TimeSlotListState,

        geoKeyPoints: List<GeoKeyPoint>,
        filter: TimeslotFilter,
        reason: TimeslotEvents.FilterApplyReason,
    ) {
        val slots = state.list.slots
        val contracts = state.list.contracts
        // Only active and canceled contracts are looked up in this filtered list. Their rows
        // disappear when their slot no longer matches the filter, or when the slot is absent from
        // the state.
        val filtered = slots.filter(filter::matches)

        val confirmedContractItems = contracts
            .filter { it.status == ContractStatus.ACTIVE }
            .mapNotNull { contract ->
                filtered
                    .find { it.id == contract.timeSlotId }
                    ?.let { slot ->
                        activeContractItem(contract, slot)
                    }
            }

        val cancelledContractItems = contracts
            .filter { it.status == ContractStatus.CANCELED }
            .mapNotNull { contract ->
                filtered
                    .find { it.id == contract.timeSlotId }
                    ?.let { slot ->
                        canceledContractItem(contract, slot)
                    }
            }

        // Unlike active and canceled contracts, completed ones are looked up in the unfiltered
        // slots and are always kept. A missing slot only makes the transport type UNDEFINED.
        val completedContractItems = contracts
            .filter { it.status == ContractStatus.COMPLETED }
            .map { contract ->
                val slot = slots.find { it.id == contract.timeSlotId }
                completedContractItem(contract, slot)
            }

        val bookableSlots = slots.filter { it.bookable }
        // Produces one pair per bookable slot and known geo key point. Ids with no matching point
        // are dropped: a slot listing ids a, b and c where only a and c are known yields two
        // pairs.
        val expanded = bookableSlots
            .flatMap { slot ->
                slot.geoKeyPointIds.mapNotNull { id ->
                    geoKeyPoints
                        .find { it.id == id }
                        ?.let { it to slot }
                }
            }

        // Drops any pair already covered by a contract of any status for the same slot and start
        // key point, then keeps pairs whose point and slot pass the filter.
        val result = expanded
            .filterNot { (point, slot) ->
                contracts.any { contract ->
                    contract.timeSlotId == slot.id && contract.start?.getKeyPointId() == point.keyPointId
                }
            }
            .filter { (point, _) -> filter.containsPoint(point) }
            .filter { (_, slot) -> filter.matches(slot) }
            .map { createSlotItem(it.first, it.second) }

        // Uses the same two filters as result but skips the contract exclusion. With 5 matching
        // pairs of which 1 is already contracted, the caption counts 5 while 4 rows are shown.
        val totalResults = expanded
            .filter { (point, _) -> filter.containsPoint(point) }
            .filter { (_, slot) -> filter.matches(slot) }

        val resultsValue = formatCount(totalResults.size)
        val resultsCaptionText =
            strings.formatWithPairs(StringResourceIds.timeslotsListResults, "count" to resultsValue)

        val primaryFilterChip = buildPrimaryFilterChip(filter)

        val secondaryFilterChip = buildSecondaryFilterChip(filter)

        // The filter's tag codes are passed through the manager, and each returned tag becomes a
        // removable chip.
        val tags = provider.filterTimeSlots(filter.tags.toList())
            .map { SlotLabel.Tagged(it) }

        val labels = listOfNotNull(primaryFilterChip, secondaryFilterChip) + tags

        // Counts the pairs the filter rejected: 8 expanded pairs with 5 matching leave 3 hidden.
        // The header appears only when at least one chip exists and something is hidden.
        val hiddeTslotsCount = expanded.size - totalResults.size
        val hiddenSlotsValue = formatCount(hiddeTslotsCount)
        val summaryValue = strings.formatWithPairs(StringResourceIds.timeslotsListHiddenSlots, "count" to hiddenSlotsValue)
        val header = if (labels.isNotEmpty() && hiddeTslotsCount > 0) {
            TimeslotGroup(summaryValue, labels)
        } else {
            null
        }
        // Runs on every publish, so the events fire on state, key point and manager emissions, not
        // only on user filter changes.
        trackFilterApplied(filter, reason)

        // The list is still published while fetching, using whatever the state currently holds,
        // with the full-screen progress shown on top.
        viewState.setFullScreenProgressVisible(state.isFetchingList)
        viewState.updateTimeslotsList(
            header,
            resultsCaptionText,
            confirmedContractItems + cancelledContractItems + completedContractItems + result
        )
    }

    /**
     * Joins the long date without year and the weekday, the latter lowercased with US rules, using
     * a comma and a space.
     */
    private fun showDateTitle() {
        val monthAndDay = formatter.formatLocalDate(
            DateTimeFormat.DATE_LONG_NO_YEAR, date
        )
        val dayOfWeek = formatter.formatLocalDate(DateTimeFormat.WEEK_DAY, date)
        val dateTitle = monthAndDay +
                ", " +
                dayOfWeek.toLowerCaseUS()
        viewState.setScreenTitle(dateTitle)
    }

    /**
     * The details argument carries the slot id together with the key point id, so the same slot
     * yields a distinct row and target per point. The point's name is the row label.
     */
    private fun createSlotItem(
        point: GeoKeyPoint,
        slot: ShortTimeSlot,
    ): TimeslotDetailsItem {
        val arg = TimeslotDetailsArg.createTimeslot(slot.id.value, point.keyPointId)
        val title = slot.buildPayment().format(
            currencyFormatUtils,
            strings
        )
        val transportType = Timeslot.TransportType.fromVehicleType(
            slot.vehicleTypeId, knownVehicleTypes
        )
        val interval = formatPeriod(slot.startDateTime, slot.finishDateTime)

        return TimeslotDetailsItem(
            arg = arg,
            title = title,
            interval = interval,
            transportType = transportType,
            label = point.name,
            tags = provider.filterTimeSlots(slot.codes)
        )
    }

    /**
     * Confirmation state drives the icon, text and colour together. NOT_REQUIRED and CONFIRMED
     * share the confirmed icon and colour but differ in text. Any other state is shown as pending.
     */
    private fun activeContractItem(
        contract: ContractSummary,
        slot: ShortTimeSlot,
    ): TimeslotDetailsItem {
        val arg = TimeslotDetailsArg.createContract(contract.id)
        val title =
            slot.buildPayment().format(
                currencyFormatUtils,
                strings
            )
        val transportType =
            Timeslot.TransportType.fromVehicleType(
                slot.vehicleTypeId,
                knownVehicleTypes
            )
        val interval =
            formatPeriod(slot.startDateTime, slot.finishDateTime)
        val label =
            contract.start?.name
        val tags =
            provider.filterTimeSlots(slot.codes)

        return TimeslotDetailsItem(
            status = Detailed(
                imageId = when (contract.confirmationState) {
                    ContractConfirmationState.NOT_REQUIRED, ContractConfirmationState.CONFIRMED -> DrawableIds.statusConfirmed
                    else -> DrawableIds.statusPending
                },
                title = when (contract.confirmationState) {
                    ContractConfirmationState.NOT_REQUIRED -> strings.getString(StringResourceIds.contractConfirmationNotRequired)
                    ContractConfirmationState.CONFIRMED -> strings.getString(StringResourceIds.contractConfirmed)
                    else -> strings.getString(StringResourceIds.contractNotConfirmed)
                },
                textColorId = when (contract.confirmationState) {
                    ContractConfirmationState.NOT_REQUIRED, ContractConfirmationState.CONFIRMED -> ColorIds.statusConfirmed
                    else -> ColorIds.statusPending
                }
            ),
            arg = arg,
            title = title,
            transportType = transportType,
            interval = interval,
            label = label,
            tags = tags
        )
    }

    /**
     * The title comes from the contract's own payment, not from the slot's payment as it does for
     * active contracts, while the transport, interval and tags still come from the slot.
     */
    private fun canceledContractItem(
        contract: ContractSummary,
        slot: ShortTimeSlot,
    ): TimeslotDetailsItem {
        val arg = TimeslotDetailsArg.createContract(contract.id)
        val title =
            currencyFormatUtils.formatWithCurrency(contract.payment)
        val transportType =
            Timeslot.TransportType.fromVehicleType(
                slot.vehicleTypeId,
                knownVehicleTypes
            )
        val interval =
            formatPeriod(slot.startDateTime, slot.finishDateTime)
        val label =
            contract.start?.name
        val tags =
            provider.filterTimeSlots(slot.codes)

        return TimeslotDetailsItem(
            status = Detailed(
                imageId = DrawableIds.statusCanceled,
                title = strings.getString(StringResourceIds.contractCanceled),
                textColorId = ColorIds.statusCanceled
            ),
            arg = arg,
            title = title,
            transportType = transportType,
            interval = interval,
            label = label,
            tags = tags
        )
    }

    /**
     * The interval comes from the contract's since and until times rather than the slot's. Tags
     * are always empty, so a completed row renders even without its slot.
     */
    private fun completedContractItem(
        contract: ContractSummary,
        slot: ShortTimeSlot?,
    ): TimeslotDetailsItem = TimeslotDetailsItem(
        status = Detailed(
            DrawableIds.statusConfirmed,
            strings.getString(StringResourceIds.contractCompleted),
            ColorIds.statusCompleted
        ),
        arg = TimeslotDetailsArg.createContract(contract.id),
        title = currencyFormatUtils.formatWithCurrency(contract.payment),
        interval = formatPeriod(contract.since, contract.until),
        transportType = slot?.let {
            Timeslot.TransportType.fromVehicleType(it.vehicleTypeId, knownVehicleTypes)
        } ?: Timeslot.TransportType.UNDEFINED,
        label = contract.start?.name,
        tags = emptyList()
    )

    /**
     * When the saved filter belongs to a different country or region than the current ones, the
     * manager is cleared. The warning uses the filter captured before clearing, so it shows only
     * if that old filter had constraints.
     */
    private fun refreshRegionAndCountry() {
        val filter = provider.selectedSlot

        val country = countryProviderContract.getCurrentCountry()
        val region = regionProviderContract.defaultRegion
        if (filter.country != country || filter.region != region) {
            provider.clear()
            if (!filter.isUnconstrained) {
                viewState.showResetWarning()
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Tracked once per presenter, on its first attach, not on each reattach.
        Analytics.trackEvent(TimeSlotsDateTimetableOpenedEvent(date))
    }

    /**
     * Subscriptions are recreated on every attach. The final calls publish immediately from cached
     * state, set the title, may clear a stale filter and then request fresh data for the date.
     */
    override fun onViewAttached(view: TimeslotsListView) {
        super.onViewAttached(view)

        // Subscribe to updates from time slot list provider
        timeSlotListProvider.observeState(date).observeObservableOnMain()
            .subscribe { state -> updateState(state) }
            .disposeOnDetach()

        // Subscribe to geokeypoint updates
        geoKeyPointProvider.refresh()
        // The key point refresh is started before subscribing. Each change republishes with the
        // PRESAVED reason, whereas manager emissions below use MANUAL.
        geoKeyPointProvider.observeGeoKeyPointsChanges().observeFlowableOnMain()
            .subscribe {
                applyFilter(TimeslotEvents.FilterApplyReason.PRESAVED)
            }
            .disposeOnDetach()

        provider.observeTimeSlots()
            .observeFlowableOnMain()
            .subscribe {
                applyFilter(TimeslotEvents.FilterApplyReason.MANUAL)
            }
            .disposeOnDetach()

        // The onboarding view is shown whenever the manager reports having time slots.
        if (provider.hasTimeSlots()) {
            view.showOnboardingView()
        }
        // Shown when the selected filter carries any constraint, before any country or region
        // check below may clear it.
        if (!provider.selectedSlot.isUnconstrained) {
            view.showFiltersNotice()
        }

        applyFilter(TimeslotEvents.FilterApplyReason.PRESAVED)
        showDateTitle()
        refreshRegionAndCountry()
        requestTimeslots()
    }

    /**
     * Both ends use the short date-time format, joined as "since - until".
     */
    private fun formatPeriod(sinceDateTime: DateTime, untilDateTime: DateTime): String {
        val since = formatter.formatShortDateTime(sinceDateTime)
        val until = formatter.formatShortDateTime(untilDateTime)
        return "$since - $until"
    }

    private fun requestTimeslots() {
        timeSlotListProvider.refresh(date)
    }

    fun openFilterScreen() {
        router.navigateTo(screenFactoryContract.repeatBookingScreen(date))
    }

    /**
     * No republish is triggered directly here. The list changes only if the manager emits on the
     * stream observed in onViewAttached.
     */
    fun clearFilter() {
        provider.reset()
    }

    fun refresh() {
        requestTimeslots()
    }

    fun openDetails(arg: TimeslotDetailsArg) {
        router.navigateTo(screenFactoryContract.timeslotDetailsScreen(arg))
    }

    /**
     * The chip appears whenever an interval is set, with fixed label text, whatever the interval's
     * value.
     */
    private fun buildPrimaryFilterChip(filter: TimeslotFilter): SlotLabel.Interval? {
        if (filter.interval != null) {
            return SlotLabel.Interval(
                strings.getString(StringResourceIds.filterIntervalLabel)
            )
        }
        return null
    }

    /**
     * Same rule as the interval chip, keyed on the area filter.
     */
    private fun buildSecondaryFilterChip(filter: TimeslotFilter): SlotLabel.GeoKeyPoints? {
        if (filter.area != null) {
            return SlotLabel.GeoKeyPoints(
                strings.getString(StringResourceIds.filterAreaLabel)
            )
        }
        return null
    }

    /**
     * Interval and area chips revert to the construction-time filter values. A tag chip removes
     * only its own code: with tags a and b, removing a leaves b. The new filter is written back
     * through the manager.
     */
    fun removeFilterValue(type: SlotLabel) {
        val new = when (type) {
            is SlotLabel.Interval -> provider.selectedSlot.copy(interval = initialFilter.interval)
            is SlotLabel.Tagged -> provider.selectedSlot.let { current ->
                current.copy(tags = current.tags.filter { it != type.tag.code }.toSet())
            }
            is SlotLabel.GeoKeyPoints -> provider.selectedSlot.copy(area = initialFilter.area)
        }
        provider.setSelectedSlot(new)
    }

    /**
     * The count selects among the one, few and many plural resources.
     */
    private fun formatCount(count: Int): String = strings.getQuantityString(
        count,
        StringResourceIds.timeslotsCountOne,
        StringResourceIds.timeslotsCountFew,
        StringResourceIds.timeslotsCountMany
    )

    /** Builds the payment to display for this time slot. */
    private fun ShortTimeSlot.buildPayment() = when {
        // A positive total courier payment is shown as an amount, which may be flagged
        // approximate. Zero or any non-positive total falls back to the guarantee amount plus the
        // per-minute amount.
        totalCourierPayment.isPositive() -> TimeslotDetails.Payment.ApproximateAmount(
            totalCourierPayment,
            isTotalCourierPaymentApproximate
        )
        else -> TimeslotDetails.Payment.FixWithPerMinute(
            guaranteeAmount,
            guaranteeAmountPerMinute
        )
    }

    /**
     * Area and interval are tracked independently, so one publish can send two events or none.
     */
    private fun trackFilterApplied(filter: TimeslotFilter, reason: TimeslotEvents.FilterApplyReason) {
        filter.area?.let {
            Analytics.trackEvent(TimeSlotsFilterStartPointAppliedEvent(reason))
        }
        filter.interval?.let {
            Analytics.trackEvent(TimeSlotsFilterStartIntervalAppliedEvent(reason))
        }
    }
}
