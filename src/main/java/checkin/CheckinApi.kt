package checkin

import io.reactivex.Single
import annotations2.Body
import annotations2.GET
import retrofit2.http.POST
import annotations2.Query

interface CheckinApi {
    @POST("commit-checkin-failed-delivery")
    fun failDelivery(@Body body: FailDeliveryRequest): Single<FailDeliveryResponse>

    /**
     * The addressId argument is sent as the point_id query parameter.
     */
    @GET("checkin-issues")
    fun queryCheckinIssues(@Query("point_id") addressId: String): Single<CheckinIssuesResponse>
}
