/*
 * Gson model of one calendar day with every field nullable. toCalendarDay turns it into a
 * TimeSlotDay, requiring the date and defaulting the other fields.
 */
package app.timeslots

import com.google.gson.annotations.SerializedName
import app.route.ContractDto
import timeslots.ShortTimeSlotDto

data class TimeSlotDayDto(

	@field:SerializedName("date")
	val date: String?,

	@field:SerializedName("booked_time_slots")
	val bookedTimeSlots: List<ShortTimeSlotDto>?,

	@field:SerializedName("contracts")
	val contracts: List<ContractDto>?,

	@field:SerializedName("available_time_slots_count")
	val availableTimeSlotsCount: Int?
)
