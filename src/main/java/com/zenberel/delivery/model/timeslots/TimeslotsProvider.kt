/*
 * Keeps the user's timeslot filter in a BehaviorProcessor and in SharedPreferences under "filter"
 * as JSON. The processor starts with loadFilter() and gets each new value through setSelectedSlot
 * or clear, and both of those also write the filter back. Booking calls go through the timeslots
 * API; on success they update chat visibility and contracts, and API errors become
 * BookingException. The class also loads places for a region, builds the cancellation dialog text
 * from a spec and the clock, and keeps a tag resource that is replaced when the default region
 * changes.
 */
package com.zenberel.delivery.model.timeslots

import android.content.SharedPreferences
import android.location.Location
import support.chat.ChatApi
import app.clock.Clock
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.model.dto.toTimeslot
import com.zenberel.delivery.model.timeslots.local.BookingError
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesLoadResult
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TagResource
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import contracts.ContractId
import javax.inject.Provider
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import java.util.concurrent.TimeUnit
import org.joda.time.LocalTime
import org.json.JSONArray
import org.json.JSONObject
import res.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.location.VisibleArea
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getOptionalJsonArray
import ru.mibetec.base.utils.getOptionalJsonObject
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.toStringList
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.region.local.Region
import app.context.AppSchedulers
import timeslots.BookTimeslotsRequest
import timeslots.ConfirmContractRequest
import timeslots.TimeslotsApi as Prefs
import timeslots.toTimeslotStation
import timeslots.SubwayStationsService

internal class TimeslotsProvider(private val countryProvider: CountryStore,
                        private val regionProvider: RegionProvider2,
                        private val preferences: SharedPreferences,
                        private val contractProvider: ContractProvider,
                        private val clock: Clock,
                        private val currencyFormatter: CurrencyFormatUtils,
                        private val dateTimeFormatter: DateFormatter,
                        private val api: Prefs,
                        private val tagResourceProvider: Provider<TagResource>,
                        private val chat: ChatApi,
                        private val queryPlacesApi: SubwayStationsService) : TimeSlotManager {

    /**
     * Default region at construction; refresh() compares against it to decide whether a new tag
     * resource is needed.
     */
    private var region = getDefaultRegion()
    private var tagResource = tagResourceProvider.get()
    /**
     * Seeded from storage so that each subscriber of observeTimeSlots gets the current filter at
     * once.
     */
    private val processor = BehaviorProcessor.createDefault<TimeslotFilter>(loadFilter())

    private fun loadFilter(): TimeslotFilter {
        val preferenceString = preferences.getString("filter", null)
        // With no saved string the default filter is returned but not stored.
        val filterString = preferenceString ?: return getCurrentSlotInfo()

        val json = JSONObject(filterString)
        // Saved JSON without a "region" object is replaced in storage by the default filter.
        val regionObject = json.getOptionalJsonObject("region") ?: return loadOrDefaultFilter()

        try {
            // An unknown country code falls back to the current country, but a missing "code" or
            // "id" key throws and ends in the catch below.
            val country = Country.fromCountryCode(regionObject.getString("code")) ?: getDefaultCountry()
            val region = regionProvider.getRegionById(regionObject.getInt("id")) ?: getDefaultRegion()
            // The interval is optional; a malformed time string throws and discards the whole
            // saved filter.
            val workInterval = json.getOptionalJsonObject("work_interval")?.let {
                TimeslotFilter.Interval(
                        since = LocalTime.parse(it.getString("since")),
                        until = LocalTime.parse(it.getString("until"))
                )
            }

            // Missing tags give an empty set; duplicate codes collapse into one.
            val tags = json.getOptionalJsonArray("tags")?.toStringList()?.toSet() ?: setOf()

            val area = json.getOptionalJsonObject("area")?.let {
                val areaLocation = Location("provider").apply {
                            latitude = it.getDouble("lat")
                            longitude = it.getDouble("lon")
                        }

                // Double.MIN_VALUE is the smallest positive double, so a stored zoom of 0.0 still
                // counts as present.
                val zoom = it.optDouble("zoom", Double.MIN_VALUE)

                if (zoom == Double.MIN_VALUE) {
                    // An area stored without zoom is ignored.
                    null
                }
                else {
                    // Once zoom is present, radius is required; if it is missing, getDouble throws
                    // and the default filter is used.
                    val radius = it.getDouble("radius")
                    VisibleArea(
                            center = areaLocation,
                            radius = radius,
                            zoom = zoom.toFloat()
                    )
                }
            }

            // Arguments are positional, in the order country, region, tags, interval, area.
            return TimeslotFilter(country, region, tags, workInterval, area)
        }
        catch (ex: Exception) {
            // Any failure drops the entire saved filter, not just the bad field, and storage is
            // left unchanged.
            return getCurrentSlotInfo()
        }
    }

    /**
     * Also used by clear(), so clearing persists the default before it is emitted.
     */
    private fun loadOrDefaultFilter(): TimeslotFilter {
        val defaultFilter = getCurrentSlotInfo()
        saveTimeslotFilter(defaultFilter)
        return defaultFilter
    }

    /**
     * Writes the same keys that loadFilter reads, so a saved filter can be read back by it.
     */
    private fun saveTimeslotFilter(filter: TimeslotFilter) {
        val json = JSONObject()
        val workInterval = filter.interval
        if (workInterval != null) {
            val interval = JSONObject()
            interval.put("since", workInterval.since.toString())
            interval.put("until", workInterval.until.toString())
            json.put("work_interval", interval)
        }
        // Tags are always written, even as an empty array.
        json.put("tags", JSONArray(filter.tags))

        filter.area?.let {
            val area = JSONObject()
            area.put("lat", it.center.latitude)
            area.put("lon", it.center.longitude)
            area.put("radius", it.radius)
            area.put("zoom", it.zoom)
            json.put("area", area)
        }

        // Region is always written, so a filter saved here never takes the missing-region path in
        // loadFilter.
        json.put("region", buildJsonObject {
            put("code", filter.country.countryCode)
            put("id", filter.region.id)
        })

        // apply() commits asynchronously, so the in-memory processor may be ahead of disk briefly.
        preferences.edit().putString("filter", json.toString()).apply()
    }

    private fun getDefaultCountry(): Country = countryProvider.getCurrentCountry()
    private fun getDefaultRegion(): Region = regionProvider.getDefaultRegion()


    /**
     * Only country and region are set; every other field keeps the TimeslotFilter constructor
     * defaults.
     */
    override fun getCurrentSlotInfo(): TimeslotFilter {
        val defaultCountry = getDefaultCountry()
        val defaultRegion = getDefaultRegion()
        val filter = TimeslotFilter(defaultCountry, defaultRegion)

        return filter
    }

    override fun reset() {
        // Sets the flag that hasTimeSlots negates, so after this call hasTimeSlots returns false.
        preferences.edit().putBoolean("onboarding.shown", true).apply()
    }

    override fun rescheduleBooking(
        id: Long,
        startPlace: Place,
        endPlace: Place?
    ): Completable =
        api.book(BookTimeslotsRequest(startPlace.id, endPlace?.id, listOf(id))).doOnComplete { refreshAfterBooking() }.onErrorResumeNext { Completable.error(BookingException((it as? ApiException))) }


    override fun clear() {
        // Observers receive the default filter right after it is saved.
        processor.onNext(loadOrDefaultFilter())
    }

    override fun bookTimeSlot(id: ContractId, booking: TimeSlotBooking): Completable {
        val startPlace = booking.startKeyPointId?.value
        // Without a start key point the booking fails with INVALID_GEO_KEYPOINT and no request is
        // sent.
        if (startPlace != null) {
            // All similar timeslot ids go in one request, so they are booked together.
            return api.book(BookTimeslotsRequest(
                    startLocationId = startPlace,
                    finishLocationId = booking.finishKeyPointId?.value,
                    timeslotIds = booking.similarTimeSlots.map { it.id }))
                .doOnComplete {
                    refreshAfterBooking()
                }.onErrorResumeNext {
                    Completable.error(BookingException((it as? ApiException)))
                }
        }
        else {
            return Completable.error(BookingException(BookingError.INVALID_GEO_KEYPOINT))
        }
    }

    override fun loadTimeSlots(regionId: Long, type: PlaceType): Single<PlacesLoadResult> {
        // A null places list yields an empty Success rather than an error.
        return queryPlacesApi.query(regionId, type.key).map {
            it.places.orEmpty()
                .map { place ->
                    place.toTimeslotStation()
                }
        }
            .subscribeOn(AppSchedulers.ioScheduler)
            .map {
                // The cast widens the type so that onErrorReturn can emit an Error of the same
                // type.
                PlacesLoadResult.Success(it) as PlacesLoadResult
            }
            .onErrorReturn {
                // Failures become a value, so the returned Single does not signal an error.
                PlacesLoadResult.Error(it)
            }
    }

    /**
     * Runs only after a booking or reschedule completes.
     */
    private fun refreshAfterBooking() {
        chat.updateVisibility(true)
        contractProvider.refreshContracts()
    }

    override fun filterTimeSlots(codes: List<String>): List<Tag> {
        // Result keeps the order of getTags(), not of codes; codes with no matching tag are
        // ignored.
        return getTags().filter { it.code in codes }
    }

    override fun loadTimeSlot(id: Long): Single<Timeslot> {
        return api.loadTimeslotById(id).map { it.timeslot.toTimeslot() }
    }

    override fun hasTimeSlots(): Boolean {
        // True until reset() has stored the flag.
        return !preferences.getBoolean("onboarding.shown", false)
    }

    override fun observeTimeSlots(): Flowable<TimeslotFilter> {
        // hide() stops callers from casting back to the processor and pushing values.
        return processor.hide()
    }

    override fun getSelectedSlot(): TimeslotFilter {
        // Falls back to the default filter if the processor holds no value.
        return processor.value ?: getCurrentSlotInfo()
    }

    override fun getErrorMessage(spec: CancellationConfirmationMessageSpec): StringValue {
        val now = clock.now()
        // Whole hours between apply and start, truncated: start 10:00 and apply 07:30 give 2.
        val hours = TimeUnit.MILLISECONDS.toHours(spec.startDateTime.millis - spec.applyDateTime.millis)
        // Branches are checked in order: before the apply time, then the late flag, then the
        // ordinary fee, and otherwise the free message.
        return when {
            now.isBefore(spec.applyDateTime) -> {
                if (spec.contractAbandonFee.isPositive()) {
                    StringValue.Res(
                            R.string.cancel_contract_prepaid_timeslot_dialog_message_start_soon,
                        dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_MEDIUM, spec.applyDateTime),
                        hours)
                } else {
                    StringValue.Res(
                        R.string.cancel_contract_prepaid_timeslot_dialog_free)
                }
            }
            // Reached only once now is at or after applyDateTime.
            spec.chargeAbandonFeeAsLate -> {
                if (spec.contractLateAbandonFee.isPositive()) {
                    StringValue.Res(
                        R.string.cancel_active_timeslot_contract_and_charge_late_fee_alert_message,
                        currencyFormatter.formatWithCurrency(spec.contractLateAbandonFee))
                } else {
                    StringValue.Res(
                        R.string.cancel_contract_prepaid_timeslot_dialog_free)
                }
            }
            // Not before apply time and not charged as late, but an abandon fee is still set.
            spec.contractAbandonFee.isPositive() -> {
                StringValue.Res(
                    R.string.cancel_contract_prepaid_timeslot_dialog_abandon_fee,
                    currencyFormatter.formatWithCurrency(spec.contractAbandonFee),
                    dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_MEDIUM, spec.applyDateTime),
                    hours)

            }
            else -> {
                StringValue.Res(
                    R.string.cancel_contract_prepaid_timeslot_dialog_free)
            }
        }
    }

    override fun setSelectedSlot(filter: TimeslotFilter) {
        // Emitted before saving, so observers see the filter even if the async write lags.
        processor.onNext(filter)
        saveTimeslotFilter(filter)
    }

    override fun confirmBooking(id: ContractId): Completable {
        return api.confirmBooking(ConfirmContractRequest(id.value))
    }

    override fun refresh() {
        val currentRegion = getDefaultRegion()
        // Compares against the region seen on the last change; a new tag resource is fetched only
        // when the default region differs, but tags are reloaded either way.
        if (currentRegion != region) {
            region = currentRegion
            tagResource = tagResourceProvider.get()
        }

        tagResource.refresh()
    }

    fun getTags(): List<Tag> {
        // A null currentData gives an empty list.
        return (tagResource.currentData as List<Tag>?).orEmpty()
    }

}
