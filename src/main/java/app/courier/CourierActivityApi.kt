package app.courier

import annotations2.Body
import annotations2.GET
import annotations2.POST
import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sending activity returns a Completable, so only success or failure comes back.
 */
interface CourierActivityApi : BaseApi {

    @POST("set-courier-activity")
    fun update(@Body body: SetCourierActivityBody): Completable

    @GET("courier-activity-config")
    fun queryCourierActivityConfig(): Single<CourierActivityConfigResponse>
}
