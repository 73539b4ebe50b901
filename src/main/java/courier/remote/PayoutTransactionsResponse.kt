package courier.remote

import ib.c_2

/**
 * The list defaults to null, so callers must handle it being absent.
 */
data class PayoutTransactionsResponse(
    @c_2("payout_transactions") var transactions: List<PayoutTransactionDto>? = null
)
