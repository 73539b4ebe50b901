package timeslots

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as k_2
import retrofit2.http.Query as t_2

/**
 * The timeslot calls of TimeslotsProvider: booking slots, loading one slot, confirming a booked
 * contract.
 */
internal interface TimeslotsApi : BaseApi {

    @k_2("book-time-slot")
    fun book(@a_2 request: BookTimeslotsRequest): Completable

    @f_2("time-slot")
    fun loadTimeslotById(@t_2("time_slot_id") id: Long): Single<TimeslotResponse>

    @k_2("confirm-contract")
    fun confirmBooking(@a_2 request: ConfirmContractRequest): Completable
}
