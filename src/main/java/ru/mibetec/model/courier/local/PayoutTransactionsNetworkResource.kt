/*
 * Loads payout transactions in pages of 20 through the in-memory paged base class. Each page comes
 * from the remote API and is converted to local records. The page key is the transaction id, and
 * cached data has a 15-minute lifetime.
 */
package ru.mibetec.model.courier.local

import app.clock.Clock
import courier.remote.toPayoutTransaction
import courier.remote.PayoutTransactionsApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource

class PayoutTransactionsNetworkResource(private val api: PayoutTransactionsApi, private val clock: Clock) : InMemoryPagedNetworkResource<Long, PayoutTransaction>(clock) {
    override fun fetchPage(key: Long?): Single<List<PayoutTransaction>> {
        // Offset right after the loaded element with the given key; 0 if it is not loaded
        val skipItems = currentData?.indexOfFirst { key != null && it.id == key }?.let { it + 1 }
        // For example, if the key is the id at index 19 of the loaded list, skipItems is 20, so
        // the next 20 items follow it. With nothing loaded, currentData is null and skipItems is
        // null too.
        return api.queryPayoutTransactions(getPageSize(), skipItems).map { response ->
            response.transactions!!.map {
                it.toPayoutTransaction()
            }
        }
    }

    override fun getKey(element: PayoutTransaction): Long? {
        return element.id
    }

    override fun getPageSize(): Int {
        return 20
    }

    override fun getCacheLifetime(): Period {
        return Period.minutes(15)
    }
}
