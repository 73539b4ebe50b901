/*
 * Retrofit endpoints for courier bonus data: the current state as raw JSON, paged lists of
 * finished and referral bonuses, and marking the referral popup as viewed.
 */
package app.referral

import app.model.response.BaseApi
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Paging differs between calls. Finished bonuses take limit and offset, so limit 10 with offset 20
 * gives the third page of ten. Referral bonuses take page_size and page_number. The bonus state
 * comes back as an untyped JsonElement for the caller to parse.
 */
interface CourierBonusApi : BaseApi {
    /**
     * Queries Bonus state
     */
    @GET("courier-bonuses")
    fun queryBonusState(): Single<JsonElement>

    /**
     * Queries finished bonuses
     */
    @GET("courier-bonuses-finished")
    fun queryFinishedBonuses(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<FinishedBonusesResponse>

    /**
     * Marks referral program popup as viewed
     */
    @POST("mark-referral-program-popup-viewed")
    fun markReferralProgramPopupViewed(@Body body: MarkReferralProgramPopupViewedRequest): Completable

    /**
     * Query bonuses granted for referrals
     */
    @GET("courier-referral-bonuses")
    fun queryCourierReferralBonuses(
        @Query("page_size") pageSize: Int,
        @Query("page_number") pageNumber: Int
    ): Single<ReferralBonusesResponse>
}
