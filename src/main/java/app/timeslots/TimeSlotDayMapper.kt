/*
 * Converts a day DTO into the domain TimeSlotDay, mapping booked slots and contracts with their
 * own converters.
 */
package app.timeslots

import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import org.joda.time.LocalDate
import ru.mibetec.model.shared.contracts.toContractSummary
import timeslots.toTimeSlot

fun TimeSlotDayDto.toCalendarDay(): TimeSlotDay {
	// A missing date throws IllegalStateException, and a malformed one fails in LocalDate.parse; a
	// missing count becomes 0 and missing lists become empty.
	val date = date?.let { LocalDate.parse(it) } ?: error("field 'date' should exist")
	val availableCount = availableTimeSlotsCount ?: 0
	val timeSlots = bookedTimeSlots.orEmpty().map { it.toTimeSlot() }

	var contractList = contracts.orEmpty().map { it.toContractSummary() }

	return TimeSlotDay(date, availableCount, timeSlots, contractList)
}
