package courier.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list defaults to null, so callers must handle it being absent.
 */
data class PayoutTransactionsResponse(
    @c_2("payout_transactions") var transactions: List<PayoutTransactionDto>? = null
)
