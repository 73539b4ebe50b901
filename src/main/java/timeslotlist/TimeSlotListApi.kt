package timeslotlist

import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * The timeslots of one day in the courier's region, with the courier's contracts of that day.
 */
interface TimeSlotListApi {

    @f_2("time-slots")
    fun load(@t_2("date") date: LocalDate): Single<TimeSlotListResponse>
}
