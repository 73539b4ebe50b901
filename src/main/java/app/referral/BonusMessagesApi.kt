package app.referral

import app.model.response.BaseApi
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import io.reactivex.Completable
import io.reactivex.Single

interface BonusMessagesApi : BaseApi {
    /**
     * Queries bonus messages
     */
    @f_2("bonus-messages")
    fun queryBonusMessages(): Single<BonusMessagesResponse>

    /**
     * The Completable carries no response data, only success or error.
     */
    @o("mark-bonus-messages-read")
    fun markBonusMessagesRead(@a_2 body: MarkBonusMessagesReadRequest): Completable
}
