package timeslots

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The timeslot tags of the courier's region, read by TagResource.
 */
interface TagsApi : BaseApi {

    @GET("time-slot-tags")
    fun fetch(): Single<TagsResponse>
}
