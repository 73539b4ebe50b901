/*
 * Reads the courier's transactions from the server in pages of at most limit items. A page holds
 * either one balance's transactions, filtered by type, movement type, currency and order link, or
 * one order's transactions.
 */
package api

import app.model.response.BaseApi
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The courier's balance movements: a page of one balance's transactions, or those of one order.
 */
interface BalanceTransactionApi : BaseApi {

    /**
     * Retrofit leaves out every null parameter, so only the filters given apply.
     */
    @GET("balance-transactions")
    fun queryBalanceTransactions(
        @Query("type") type: String?,
        @Query("limit") limit: Int,
        @Query("time_to") timeTo: String?,
        @Query("movement_type") movementType: String?,
        @Query("linked_to_order") linkedToOrder: String?,
        @Query("currency") currency: String?,
    ): Single<TransactionsResponse>

    /**
     * The answer carries one contract for the order, not a list.
     */
    @GET("order-transactions")
    fun queryOrderTransactions(
        @Query("order_id") orderId: Long,
        @Query("limit") limit: Int,
    ): Single<OrderTransactionsResponse>
}
