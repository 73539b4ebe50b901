package timeslotlist

import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The timeslots of one day in the courier's region, with the courier's contracts of that day.
 */
interface TimeSlotListApi {

    @GET("time-slots")
    fun load(@Query("date") date: LocalDate): Single<TimeSlotListResponse>
}
