/*
 * Retrofit endpoints for the courier's partner request: fetch it, then accept, reject or mark it
 * viewed, each with a PartnerRequestIdReq body.
 */
package partnerapi

import app.model.response.BaseApi
import app.partner2.AcceptRes
import app.partner2.GetPartnerRequestRes
import app.partner2.PartnerRequestIdReq
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The partner (fleet) requests of the courier. Internal, as the request and response classes are.
 */
internal interface PartnerRequestApi : BaseApi {

    @GET("partner-request")
    fun getPartnerRequest(): Single<GetPartnerRequestRes>

    /**
     * Only acceptance returns a body (AcceptRes); reject and mark-viewed just complete.
     */
    @POST("accept-partner-request")
    fun acceptPartnerRequest(@Body body: PartnerRequestIdReq): Single<AcceptRes>

    @POST("reject-partner-request")
    fun rejectPartnerRequest(@Body body: PartnerRequestIdReq): Completable

    @POST("mark-partner-request-viewed")
    fun markPartnerRequestViewed(@Body body: PartnerRequestIdReq): Completable
}
