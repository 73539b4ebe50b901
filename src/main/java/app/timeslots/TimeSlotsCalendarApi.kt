/*
 * Retrofit GET that loads the time slot calendar for a date range, with the start and end dates
 * sent as query parameters, and emits one parsed response.
 */
package app.timeslots

import app.model.response.BaseApi
import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query

interface TimeSlotsCalendarApi : BaseApi {

	@GET("time-slots-calendar")
	fun load(
		@Query("time_slots_start_date") since: LocalDate,
		@Query("time_slots_end_date") until: LocalDate
	): Single<TimeSlotCalendarRes>
}
