package timeslots

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET as f_2

/**
 * The timeslot tags of the courier's region, read by TagResource.
 */
interface TagsApi : BaseApi {

    @f_2("time-slot-tags")
    fun fetch(): Single<TagsResponse>
}
