/*
 * Fetches up to 100 transactions of one order and caches them in memory through
 * InMemoryNetworkResource, with a five-minute updatePeriod. Each item gets a null balance and the
 * response's single contract summary; a null items list throws.
 */
package com.zenberel.delivery.model.balance.local

import app.clock.Clock
import io.reactivex.Single
import api.BalanceTransactionApi
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.shared.contracts.toContractSummary

class OrderTransactionsNetworkResource (
    private val orderId: Long,
    private val api: BalanceTransactionApi,
    clock: Clock
): InMemoryNetworkResource(clock) {
    private val cachePeriod = Period.minutes(5)

    override fun loadRemote(): Single<List<BalanceTransaction>> {
        return api.queryOrderTransactions(orderId, 100).map { res ->
            res.items!!.map { BalanceTransaction(null, it, res.contract?.toContractSummary()) }
        }
    }

    override val updatePeriod: Period get() = cachePeriod
}
