/*
 * Builds a payout transactions provider: the remote API is created under the name
 * PayoutTransactions, then wrapped with the clock in a paged network resource, and that resource
 * backs the returned provider.
 */
package ru.mibetec.model.courier

import app.clock.Clock
import app.model.response.ApiBuilder
import courier.remote.PayoutTransactionsApi
import ru.mibetec.model.courier.local.PayoutTransactionsNetworkResource

class PayoutTransactionsFactory {
    fun createPayoutTransactionsProvider(
        apiBuilder: ApiBuilder,
        clock: Clock
    ): PayoutTransactionsProvider {
        val api = apiBuilder.buildApi(PayoutTransactionsApi::class, "PayoutTransactions")
        val resource = PayoutTransactionsNetworkResource(api, clock)
        return PayoutTransactionsProvider(resource)
    }
}
