/*
 * Retrofit endpoints for onboarding popups: fetch one popup by type, mark a popup viewed and post
 * video watching statistics. The fetch returns a Single with the parsed popup. The two posts
 * return Completables that only signal success or error.
 */
package onboarding

import app.model.response.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnboardingApi : BaseApi {

    /**
     * When timeslotId or orderId is null, Retrofit leaves that query parameter out; isIgnoreViewed
     * is sent as a number.
     */
    @GET("onboarding-popup")
    fun queryOnboardingPopup(
        @Query("popup_type") type: String,
        @Query("time_slot_id") timeslotId: Long?,
        @Query("order_id") orderId: String?,
        @Query("is_ignore_viewed") isIgnoreViewed: Int
    ): Single<OnboardingPopupResponse>

    @POST("mark-onboarding-popup-viewed")
    fun markOnboardingViewed(
        @Body body: MarkViewedBody
    ): Completable

    @POST("save-onboarding-video-watching-statistic")
    fun saveWatchingStatistic(
        @Body body: SaveStatisticBody
    ): Completable
}
