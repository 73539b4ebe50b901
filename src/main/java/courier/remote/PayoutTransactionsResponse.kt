/*
 * Holds the payout transaction list, which is null when the response omits it.
 */
package courier.remote

import com.google.gson.annotations.SerializedName

data class PayoutTransactionsResponse(
    @SerializedName("payout_transactions") var transactions: List<PayoutTransactionDto>? = null
)
