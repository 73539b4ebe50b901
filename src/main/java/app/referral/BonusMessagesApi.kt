/*
 * Retrofit endpoints that fetch the bonus popup messages and report them as read, as RxJava
 * streams.
 */
package app.referral

import app.model.response.BaseApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

interface BonusMessagesApi : BaseApi {
    /**
     * Queries bonus messages
     */
    @GET("bonus-messages")
    fun queryBonusMessages(): Single<BonusMessagesResponse>

    /**
     * Completes with no response body. The payload is serialized from
     * MarkBonusMessagesReadRequest.
     */
    @POST("mark-bonus-messages-read")
    fun markBonusMessagesRead(@Body body: MarkBonusMessagesReadRequest): Completable
}
