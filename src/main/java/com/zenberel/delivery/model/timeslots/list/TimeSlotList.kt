/*
 * Holds time slots and contract summaries as one value, both empty by default.
 */
package com.zenberel.delivery.model.timeslots.list

import ru.mibetec.model.shared.contracts.ContractSummary
import timeslots.ShortTimeSlot as TimeSlot

data class TimeSlotList(
    val slots: List<TimeSlot> = listOf(),
    val contracts: List<ContractSummary> = listOf()
)
