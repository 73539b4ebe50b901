/*
 * Holds one calendar day's count of available slots, its booked slots and its contracts.
 */
package com.zenberel.delivery.model.timeslots.calendar

import org.joda.time.LocalDate
import ru.mibetec.model.shared.contracts.ContractSummary as Contract
import timeslots.ShortTimeSlot as BookedTimeSlotDetails

data class TimeSlotDay(
    val date: LocalDate,
    val availableTimeSlotsCount: Int = 0,
    val bookedTimeSlots: List<BookedTimeSlotDetails> = emptyList(),
    val contracts: List<Contract> = emptyList()
) {
    fun hasBookingsOrContracts(): Boolean {
        // Despite the name, this also returns true when only available slots exist. For example, a
        // count of 3 with no bookings or contracts returns true.
        return availableTimeSlotsCount > 0 || bookedTimeSlots.isNotEmpty() || contracts.isNotEmpty()
    }
}
