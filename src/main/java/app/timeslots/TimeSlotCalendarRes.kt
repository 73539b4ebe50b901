/*
 * Gson model of the time slot calendar response: the list of days, plus an optional visibility day
 * count and a general rules title and URL.
 */
package app.timeslots

import com.google.gson.annotations.SerializedName

data class TimeSlotCalendarRes(

	@field:SerializedName("days")
	val days: List<TimeSlotDayDto>,

	@field:SerializedName("time_slot_visibility_days_count")
	val timeSlotVisibilityDaysCount: Int?,

	@field:SerializedName("general_rules_title")
	val generalRulesTitle: String?,

	@field:SerializedName("general_rules_url")
	val generalRulesUrl: String?
)
