package timeslots

import app.model.response.BaseApi
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single

internal interface SubwayStationsService : BaseApi {

    /**
     * Both time_slot_id and target are required on every query.
     */
    @f_2("subway-stations")
    fun query(
        @t_2("time_slot_id") timeSlotId: Long,
        @t_2("target") target: String
    ): Single<QueryPlacesResponse>
}
