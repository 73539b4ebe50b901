package courier.remote

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import app.model.response.BaseApi
import io.reactivex.Single

interface PayoutTransactionsApi : BaseApi {
    /**
     * Paged by limit and offset; both may be null.
     */
    @f_2("payout-transactions")
    fun queryPayoutTransactions(@t_2("limit") limit: Int?, @t_2("offset") offset: Int?): Single<PayoutTransactionsResponse>
}
