/*
 * Retrofit endpoints that report courier activity and fetch its configuration as RxJava streams.
 */
package app.courier

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single

interface CourierActivityApi : BaseApi {

    /**
     * Emits no value; only completion or error reaches the subscriber.
     */
    @POST("set-courier-activity")
    fun update(@Body body: SetCourierActivityBody): Completable

    @GET("courier-activity-config")
    fun queryCourierActivityConfig(): Single<CourierActivityConfigResponse>
}
