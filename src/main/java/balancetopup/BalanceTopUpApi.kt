package balancetopup

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the server for the payment pages that top up the courier's balance.
 */
interface BalanceTopUpApi : BaseApi {
    /**
     * A null amount lets the server choose it (the courier's debt).
     */
    @GET("balance-top-up-payment-page")
    fun queryTopUpBalancePaymentPage(@Query("amount") amount: String?): Single<BalanceTopUpResponse>
}
