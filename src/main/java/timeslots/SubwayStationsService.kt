/*
 * Retrofit API that fetches the places for one time slot and a target as a single RxJava response.
 */
package timeslots

import app.model.response.BaseApi
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Single

internal interface SubwayStationsService : BaseApi {

    @GET("subway-stations")
    fun query(
        @Query("time_slot_id") timeSlotId: Long,
        @Query("target") target: String
    ): Single<QueryPlacesResponse>
}
