/*
 * Retrofit endpoints for committing a failed delivery and fetching a point's check-in issues, each
 * returned as an RxJava Single.
 */
package checkin

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CheckinApi {
    @POST("commit-checkin-failed-delivery")
    fun failDelivery(@Body body: FailDeliveryRequest): Single<FailDeliveryResponse>

    @GET("checkin-issues")
    fun queryCheckinIssues(@Query("point_id") addressId: String): Single<CheckinIssuesResponse>
}
