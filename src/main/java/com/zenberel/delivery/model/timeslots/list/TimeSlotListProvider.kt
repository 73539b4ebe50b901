/*
 * Keeps one time-slot list resource per date and exposes its state as TimeSlotListState, as a
 * snapshot, as a stream, or by triggering a fetch. Every public call goes through
 * getOrCreateResource, which also checks that the cached resource belongs to the current default
 * region.
 */
package com.zenberel.delivery.model.timeslots.list

import app.clock.Clock
import io.reactivex.Observable
import org.joda.time.LocalDate
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract
import timeslotlist.TimeSlotListApi as TimeSlotApi
import java.util.HashMap

class TimeSlotListProvider(
    private val api: TimeSlotApi,
    private val regionProviderContract: RegionProviderContract,
    private val clock: Clock,
) {

    /**
     * Keyed by date; an entry is overwritten when the default region changes and is never removed
     * here.
     */
    private val resources = HashMap<LocalDate, TimeSlotListResource>()

    fun getState(date: LocalDate): TimeSlotListState {
        return toTimeSlotListState(getOrCreateResource(date).snapshot())
    }

    fun observeState(date: LocalDate): Observable<TimeSlotListState> {
        return getOrCreateResource(date).observe().map(::toTimeSlotListState)
    }

    fun refresh(date: LocalDate) {
        getOrCreateResource(date).getOrFetch()
    }

    // A cached resource is reused only while the region it was created for is still the current one
    private fun getOrCreateResource(date: LocalDate): TimeSlotListResource {
        val defaultRegion = regionProviderContract.getDefaultRegion()
        val existingResource = resources[date]
        // Example: a resource built for a date under region id 1 is reused while the default stays
        // 1. Once the default is 2, a new resource replaces the entry, and switching back to 1
        // builds yet another instead of restoring the first.
        return if (existingResource != null && existingResource.region.id == defaultRegion.id)
            existingResource
        else
            TimeSlotListResource(api, date, defaultRegion, clock).also {
                resources[date] = it
            }

    }

    /**
     * Snapshot data that is null maps to an empty TimeSlotList, so callers always get a list.
     */
    private fun toTimeSlotListState(snapshot: NetworkResource.NetworkResourceState): TimeSlotListState =
        TimeSlotListState(
            isFetchingList = snapshot.state.isUpdating,
            list = snapshot.data as TimeSlotList? ?: TimeSlotList()
        )
}
