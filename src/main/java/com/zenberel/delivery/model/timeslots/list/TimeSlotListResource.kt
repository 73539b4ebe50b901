/*
 * Fetches the time slots and contracts for one date and region as an in-memory network resource,
 * mapping the API response into a TimeSlotList. The region is public so the provider can decide
 * whether a cached instance still matches the default region.
 */
package com.zenberel.delivery.model.timeslots.list

import app.clock.Clock
import io.reactivex.Single
import org.joda.time.LocalDate
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.toContractSummary
import timeslotlist.TimeSlotListApi as TimeSlotApi
import timeslots.toTimeSlot

class TimeSlotListResource(
        private val api: TimeSlotApi,
        private val date: LocalDate,
        val region: Region,
        clock: Clock,
) : InMemoryNetworkResource(clock) {
    override val updatePeriod: Period
        get() = Period.minutes(4)

    override fun loadRemote(): Single<TimeSlotList> {
        return api.load(date)
            .map { dto ->
                val currentList = currentData as TimeSlotList?
                currentList?.copy(
                    slots = dto.slots.orEmpty().map { it.toTimeSlot() },
                    contracts = dto.contracts.orEmpty().map { it.toContractSummary() }
                ) ?: TimeSlotList(
                    slots = dto.slots.orEmpty().map { it.toTimeSlot() },
                    contracts = dto.contracts.orEmpty().map { it.toContractSummary() },
                )
            }
    }
}
