package app.referral

import app.model.response.BaseApi
import annotations2.a_2
import annotations2.f_2
import annotations2.o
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
