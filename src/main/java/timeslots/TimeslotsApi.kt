package timeslots

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The timeslot calls of TimeslotsProvider: booking slots, loading one slot, confirming a booked
 * contract.
 */
internal interface TimeslotsApi : BaseApi {

    @POST("book-time-slot")
    fun book(@Body request: BookTimeslotsRequest): Completable

    @GET("time-slot")
    fun loadTimeslotById(@Query("time_slot_id") id: Long): Single<TimeslotResponse>

    @POST("confirm-contract")
    fun confirmBooking(@Body request: ConfirmContractRequest): Completable
}
