package app.referral

import app.model.response.BaseApi
import com.google.gson.JsonElement as h_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Finished bonuses are paged by limit and offset, but referral bonuses by page size and page
 * number. Pass the kind of value each call expects.
 */
interface CourierBonusApi : BaseApi {
    /**
     * Queries Bonus state
     */
    @f_2("courier-bonuses")
    fun queryBonusState(): Single<h_2>

    /**
     * Queries finished bonuses
     */
    @f_2("courier-bonuses-finished")
    fun queryFinishedBonuses(
        @t_2("limit") limit: Int,
        @t_2("offset") offset: Int
    ): Single<FinishedBonusesResponse>

    /**
     * Marks referral program popup as viewed
     */
    @o("mark-referral-program-popup-viewed")
    fun markReferralProgramPopupViewed(@a_2 body: MarkReferralProgramPopupViewedRequest): Completable

    /**
     * Query bonuses granted for referrals
     */
    @f_2("courier-referral-bonuses")
    fun queryCourierReferralBonuses(
        @t_2("page_size") pageSize: Int,
        @t_2("page_number") pageNumber: Int
    ): Single<ReferralBonusesResponse>
}
