/*
 * Serves balance data from one BalanceTransactionApi. Per-order transaction resources are kept by
 * order id, but each transaction list query builds a fresh paged list over the same api.
 */
package balance

import app.clock.Clock
import api.BalanceTransactionApi
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.balance.local.BalanceCurrencyType
import com.zenberel.delivery.model.balance.local.BalanceMovementType
import com.zenberel.delivery.model.balance.local.BalanceTransactionsPagedList
import com.zenberel.delivery.model.balance.local.ContractOrderLinkStatus
import com.zenberel.delivery.model.balance.local.OrderTransactionsNetworkResource
import org.joda.time.DateTime
import ru.mibetec.base.model.network_resource.NetworkResource
import java.util.WeakHashMap

class BalanceTransactionsRepository(
        private val api: BalanceTransactionApi,
        private val clock: Clock
) : BalanceApi {

    /**
     * Keys are boxed order ids held weakly, so an entry can disappear once the garbage collector
     * clears its key, and the next fetch then builds a new resource.
     */
    private val cache: WeakHashMap<Long, NetworkResource> = WeakHashMap()

    override fun fetchResource(orderId: Long): NetworkResource {
        return cache.getOrPut(orderId) {
            OrderTransactionsNetworkResource(orderId, api, clock)
        }
    }

    override fun getBalanceTransactions(balance: Balance?,
                                        time: DateTime?,
                                        type: BalanceMovementType?,
                                        status: ContractOrderLinkStatus?,
                                        currencyType: BalanceCurrencyType?): BalanceTransactionsPagedList {
        // This result is not cached, and the clock is not passed on, only the filters and the api.
        return BalanceTransactionsPagedList(balance, time, type, status, currencyType, api)
    }
}
