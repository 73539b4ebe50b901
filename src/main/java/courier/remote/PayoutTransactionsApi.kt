/*
 * Fetches a page of payout transactions. Retrofit leaves out any query parameter whose value is
 * null.
 */
package courier.remote

import retrofit2.http.GET
import retrofit2.http.Query
import app.model.response.BaseApi
import io.reactivex.Single

interface PayoutTransactionsApi : BaseApi {
    @GET("payout-transactions")
    fun queryPayoutTransactions(@Query("limit") limit: Int?, @Query("offset") offset: Int?): Single<PayoutTransactionsResponse>
}
