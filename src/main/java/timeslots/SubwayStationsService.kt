package timeslots

import app.model.response.BaseApi
import annotations2.f_2
import annotations2.t_2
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
