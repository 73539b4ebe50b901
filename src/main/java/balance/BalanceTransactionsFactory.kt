/*
 * Creates the BalanceTransactionApi client through the given ApiBuilder and returns it, with the
 * clock, wrapped in a BalanceTransactionsRepository.
 */
package balance

import app.clock.Clock
import app.model.response.ApiBuilder
import api.BalanceTransactionApi
import ru.mibetec.base.model.network.ApiType

class BalanceTransactionsFactory {
    fun create(apiBuilder: ApiBuilder, clock: Clock): BalanceApi {
        val api = apiBuilder.create(BalanceTransactionApi::class.java, ApiType.NEW_2_x, tag = "BalanceTransactionApi")
        return BalanceTransactionsRepository(api, clock)
    }
}
